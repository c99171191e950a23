/*
 * Exercises both directions of the SmartOne protocol. Parser checks each 18-byte frame's sum
 * checksum and dispatches start, flow, result and stop callbacks to a Device's DeviceCallback,
 * which here records them as strings or keeps the Results. DeviceManager builds command frames
 * with the same sum checksum. During a firmware update, DeviceManager answers each 3-byte device
 * reply with the next packet: per 128-byte page, a header carrying the page's CRC-16, then eight
 * 16-byte chunks, each packet closed by an XOR checksum, and one end packet at the close. The
 * firmware tests drive that exchange through handleAck and check the packet layouts, resends and
 * error status.
 */
package com.zalsaren.smartonesdk;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SmartOne frames (Parser) and the packets DeviceManager builds, with their checksums. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the SDK runs without the app
public class SmartOneProtocolTest {

    /**
     * One entry per callback, in order; flowUpdated is written as flow/step/first, so a test can
     * compare the whole sequence with one list.
     */
    final List<String> events = new ArrayList<>();
    /**
     * The last Results passed to resultsUpdated; stays null if no result frame was accepted.
     */
    Results results;

    /**
     * Each call makes a new Device, but all of them write to this test's events list; the int 12
     * reappears as the step in every recorded flow entry.
     */
    Device device() {
        Device d = new Device(new DeviceInfo("00:11:22:33:44:55", "SO-004 1234"), 12, "3.6", "1.0");
        d.setDeviceCallback(new DeviceCallback() {
            public void testStarted(Device device) { events.add("started"); }
            public void testRestarted(Device device) { events.add("restarted"); }
            public void testStopped(Device device) { events.add("stopped"); }
            public void flowUpdated(Device device, float flow, int step, boolean first) { events.add(flow + "/" + step + "/" + first); }
            public void resultsUpdated(Results r) { results = r; events.add("results"); }
            public void softwareUpdateProgress(float p, Device.UpdateStatus s, String m) { events.add("update"); }
        });
        return d;
    }

    /** 18-byte frame: given bytes from 0 on, byte 17 = sum of bytes 0..16 mod 256 */
    static byte[] frame(int... b) {
        // Same layout as in the connector test: values from byte 0, zeros after, byte 17 = sum mod
        // 256.
        byte[] f = new byte[18];
        int sum = 0;
        for (int i = 0; i < b.length; i++) { f[i] = (byte) b[i]; sum += b[i] & 0xFF; }
        f[17] = (byte) sum;
        return f;
    }

    static DeviceManager manager() {
        return DeviceManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void parserTurnsAResultFrameIntoResults() {
        // Big-endian fields traced from the assertions: bytes 5-6 quality 0x2020, 7-8 PEF 0x03E8 =
        // 1000, 9-10 FEV1 0x015E = 350, 11-12 volume 0x00C8 = 200, 13-14 PEF time 0x0032 = 50.
        Parser.parseData(device(), frame(0, 0xD1, 0, 0, 0, 0x20, 0x20, 0x03, 0xE8, 0x01, 0x5E, 0x00, 0xC8, 0x00, 0x32));
        assertEquals(1000, results.getPef_cLs());
        assertEquals(350, results.getFev1_cL());
        assertEquals(0x2020, results.getQualityCode());
        assertEquals(200, results.geteVol_mL());
        assertEquals(50, results.getPefTime_sec());
    }

    @Test
    public void parserDropsBadChecksumsAndDispatchesStartFlowStop() {
        Device d = device();
        byte[] bad = frame(0, 0x05);
        // Byte 17 becomes 6 while the sum of bytes 0..16 is still 5, so the frame must be dropped
        // with no callback.
        bad[17]++;
        Parser.parseData(d, bad);
        assertTrue(events.isEmpty());
        Parser.parseData(d, frame(0, 0x05));
        // Six signed 16-bit flows from bytes 5-16: 0x0100 = 256, 0xFFFE = -2, three zeros, 0x8000
        // = -32768; only the first flow after a start has first = true.
        Parser.parseData(d, frame(0, 0x09, 0, 0, 0, 0x01, 0x00, 0xFF, 0xFE, 0, 0, 0, 0, 0, 0, 0x80, 0x00));
        // A second start while a test runs gives "restarted", not "started".
        Parser.parseData(d, frame(0, 0x05));
        // A 0x09 frame with 0xFF 0xFF in bytes 2-3 is reported as a stop instead of flows, as is
        // the 0x1B frame that follows.
        Parser.parseData(d, frame(0, 0x09, 0xFF, 0xFF));
        Parser.parseData(d, frame(0, 0x1B));
        assertEquals(Arrays.asList("started", "256.0/12/true", "-2.0/12/false", "0.0/12/false", "0.0/12/false",
                "0.0/12/false", "-32768.0/12/false", "restarted", "stopped", "stopped"), events);
    }

    @Test
    public void commandSumChecksums() {
        DeviceManager dm = manager();
        // frame() sets byte 17 from 0x09+0xFF+0xFF+1+1 = 0x209, which gives 0x09; changing bytes
        // 15 and 16 adds 8, so appendSumChecksum must recompute byte 17 as 0x211 mod 256 = 0x11.
        byte[] start = frame(0, 0x09, 0xFF, 0xFF, 0x01, 0x01);
        start[15] = 1; // disposable turbine
        start[16] = 7; // test type the app sends
        assertEquals(0x11, dm.appendSumChecksum(start)[17]);
        // 0x1B+0xFF+0xFF+0x01 = 0x21A, so byte 17 is 0x1A; appendSumChecksum, given a copy, must
        // produce the same byte.
        byte[] stop = frame(0, 0x1B, 0xFF, 0xFF, 0x01);
        assertEquals(0x1A, stop[17]);
        assertEquals(0x1A, dm.appendSumChecksum(stop.clone())[17]);
    }

    /**
     * Bitwise CRC-16 with polynomial 0x1021, start value 0, most significant bit first, over the
     * 128 bytes from `from`; data must hold at least from + 128 bytes.
     */
    static int crc16(byte[] data, int from) {
        int crc = 0;
        for (int i = from; i < from + 128; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
        }
        return crc;
    }

    /**
     * XOR of bytes 0..16; the expected byte 17 of every firmware packet.
     */
    static byte xor(byte[] p) {
        byte x = 0;
        for (int i = 0; i < 17; i++) x ^= p[i];
        return x;
    }

    /**
     * A device reply: kind, value and their XOR as check byte; 0x06 is used as the ack and 0x15 as
     * the nak in these tests.
     */
    static byte[] reply(int kind, int what) {
        return new byte[]{(byte) kind, (byte) what, (byte) (kind ^ what)};
    }

    @Test
    public void firmwarePacketsCarryPageCrcsIndexesAndXorChecksums() {
        DeviceManager dm = manager();
        byte[] image = new byte[300];
        // 300 bytes are padded to 384, three 128-byte pages, and the padding is 0xFF, as the check
        // on the last byte shows.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        dm.setFirmwareData(image);
        assertEquals(384, dm.firmwareData.length);
        assertEquals((byte) 0xFF, dm.firmwareData[383]);

        List<byte[]> sent = new ArrayList<>();
        // A reply with value 0xFF acknowledges the start header and yields the first page header.
        byte[] p = dm.handleAck(reply(0x06, 0xFF)); // ack of the start header
        while (p != null) {
            sent.add(p);
            assertEquals(18, p.length);
            assertEquals(xor(p), p[17]);
            // Page headers (byte 0 = 0x09) are acked with 0x00, chunk 8 with 0x06 and other chunks
            // with 0xFF; the loop ends when handleAck returns null after the end packet.
            p = dm.handleAck(reply(0x06, p[0] == 0x09 ? 0x00 : p[0] == 8 ? 0x06 : 0xFF));
        }
        // Each page is sent as a header plus 128 / 16 = 8 chunks, which makes 9 packets; 3 pages
        // give 27, plus one end packet.
        assertEquals(3 * 9 + 1, sent.size());
        for (int page = 0; page < 3; page++) {
            byte[] h = sent.get(page * 9);
            int crc = crc16(dm.firmwareData, page * 128);
            // Header layout: 0x09, CRC high byte, CRC low byte, 1, page number counted from 1,
            // then 254 - page, which is 255 minus that page number.
            assertArrayEquals(new byte[]{0x09, (byte) (crc >> 8), (byte) crc, 1, (byte) (page + 1), (byte) (254 - page)},
                    Arrays.copyOf(h, 6));
            byte[] chunk4 = sent.get(page * 9 + 4);
            assertEquals(4, chunk4[0]);
            // Chunk n of a page carries page bytes (n-1)*16 up to n*16; for chunk 4 that is bytes
            // 48..63.
            assertArrayEquals(Arrays.copyOfRange(dm.firmwareData, page * 128 + 48, page * 128 + 64), Arrays.copyOfRange(chunk4, 1, 17));
        }
        byte[] end = sent.get(27);
        assertEquals(0x0A, end[0]);
        assertEquals(0x04, end[1]);
        assertEquals(Device.UpdateStatus.UpdateComplete, dm.updateStatus);
        assertEquals(100f, dm.getProgress(), 0);
    }

    @Test
    public void firmwareNaksResendUntilTheLimitAndBadRepliesAreDiscarded() {
        DeviceManager dm = manager();
        // One zero page, so the exchange is the start header, one page header, its chunks and the
        // end packet.
        dm.setFirmwareData(new byte[128]);
        byte[] header = dm.handleAck(reply(0x06, 0xFF));
        // A nak of the page header makes handleAck return the same header again.
        assertArrayEquals(header, dm.handleAck(reply(0x15, 0x00)));
        byte[] chunk1 = dm.handleAck(reply(0x06, 0x00));
        assertEquals(1, chunk1[0]);
        // The check byte should be 0x06 ^ 0xFF = 0xF9, so this reply is discarded: nothing is sent
        // and the state stays put, as the naks below still resend chunk 1.
        assertNull(dm.handleAck(new byte[]{0x06, (byte) 0xFF, 0x00}));
        // Five naks each resend chunk 1; the sixth ends the update with null and UpdateError.
        for (int i = 0; i < 5; i++) assertArrayEquals(chunk1, dm.handleAck(reply(0x15, 0xFF)));
        assertNull(dm.handleAck(reply(0x15, 0xFF)));
        assertEquals(Device.UpdateStatus.UpdateError, dm.updateStatus);
    }
}
