/*
 * Decodes one 18-byte frame from the device. It checks the frame's checksum, then dispatches on
 * byte 1: a results block, start, stop or legacy restart, or a flow block of six signed samples,
 * each reported to the Device in turn.
 */
package com.zalsaren.smartonesdk;

public class Parser {
	
	/**
	 * The buffer must hold at least 18 bytes, or the checksum loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void parseData(Device device, byte[] ArrTheBuffer) {
		int total = 0;
		/* Control CheckSum before package-interpretation */
		for (int index = 0; index <= 16; index++) {

			total += (ArrTheBuffer[index] & 0xff);
		}

		// Only the low byte of the unsigned sum of bytes 0 to 16 is compared with byte 17; a sum
		// of 0x1F3 needs 0xF3 there. A mismatched frame is dropped without any notification.
		if ((byte) (total % 256) != (byte) ArrTheBuffer[17]) {
			return;
		}
		switch (ArrTheBuffer[1]) {

		case (byte) 0xd1 /* expiration parameters block */:
		{
			// Each value is a big-endian 16-bit pair; bytes 0x01, 0x2C give 300.
			int FEV1 = 256 * (ArrTheBuffer[9] & 0xff)
					+ (ArrTheBuffer[10] & 0xff);

			int PEF = 256 * (ArrTheBuffer[7] & 0xff)
			+ (ArrTheBuffer[8] & 0xff);

			int qualityBitmask = 256 * (ArrTheBuffer[5] & 0xff)
			+ (ArrTheBuffer[6] & 0xff);
			
			int eVol_mL = 256 * (ArrTheBuffer[11] & 0xff)
			+ (ArrTheBuffer[12] & 0xff);

			int pefTime_sec = 256 * (ArrTheBuffer[13] & 0xff)
			+ (ArrTheBuffer[14] & 0xff);

			Results results;
			
			results = new Results(PEF, FEV1, qualityBitmask, eVol_mL, pefTime_sec);
			
			device.notifyResultsUpdated(results);

			break;
		}
		case 0x1c: // legacy test restart
		{
			device.handleLegacyRestart();
			break;
		}
		case 0x1b: // test stopped
			device.notifyTestStopped();
			break;
		case (byte) 0x05: // START TEST message
			device.handleTestStart();
			break;
			

		case (byte) 0x09: /* FLOW Block */
		{

			int flow;
			// Java bytes are signed, so -1 is 0xFF; both bytes 2 and 3 at 0xFF end the flow and
			// are reported as a stop.
			boolean test1 = (ArrTheBuffer[2] == -1) ? true : false;
			boolean test2 = (ArrTheBuffer[3] == -1) ? true : false;
			boolean ArrFlow;

			ArrFlow = test1 & test2;
			if (ArrFlow) {
				device.notifyTestStopped();

			} else { /* parse the flow samples */
				// The pairs are (5,6), (7,8) and so on up to (15,16), giving six samples per
				// frame.
				for (Integer i = 5; i < 17; i += 2) {

					flow = (256 * (ArrTheBuffer[i] & 0xff) + (ArrTheBuffer[i + 1] & 0xff));
					// A raw pair of 0xFFF6 is 65526, which becomes -10.
					if (flow >= 32768) {
						flow = flow - 65536;/* convert 16-permutation into complement of 2 */
					}

					device.notifyFlowUpdate((float)flow);

				}
			}
			break;
		}
		}
		return;
	}

}
