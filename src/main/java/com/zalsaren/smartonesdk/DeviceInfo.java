/*
 * Holds the identity of a scanned SmartOne device. The package-level constructor derives name,
 * protocol and serial number from the advertised name, while the public one takes every value as
 * given. Equality is by address only, and the hash is the serial number read as an integer.
 */
package com.zalsaren.smartonesdk;

/** General Smartone device information.
 */
public class DeviceInfo {
	private String _advertisementDataName;
	private String _address;
	private String _name;
	private String _protocol;
	private String _serialNumber;
	
	/** Builds the device information from the advertisement data name */
	protected DeviceInfo(String address, String advertisementDataName) {
		_advertisementDataName = advertisementDataName;
		// A name such as "SO-004" followed by a separator and the serial matches here; the serial
		// is whatever follows the first seven characters, so a matching name of exactly six
		// characters makes substring throw. If neither pattern matches, only the advertisement
		// name is set and the other fields stay null.
		if(advertisementDataName.matches("SO-004.*")){
			_address = address;
			_name = "Smartone";
			_protocol = "4";
			_serialNumber = advertisementDataName.substring(7);
		}
		// The brackets make the asterisk literal, so this matches names starting "SO*004" and
		// marks them with the name "Smartone*".
		if(advertisementDataName.matches("SO[*]004.*")){
			_address = address;
			_name = "Smartone*";
			_protocol = "4";
			_serialNumber = advertisementDataName.substring(7);
		}
		
	}

	/** General constructor */
	public DeviceInfo(String address, String name, String protocol, String serialNumber, String advertisementDataName) {
		_address = address;
		_name = name;
		_protocol = protocol;
		_serialNumber = serialNumber;
		_advertisementDataName = advertisementDataName;
	}

	/**
	 * Two infos with null addresses are equal; name and serial are ignored.
	 */
	@Override
	public boolean equals(Object anObject) {
		return anObject != null && anObject instanceof DeviceInfo
				&& (this._address == null ? ((DeviceInfo) anObject)._address == null
						: this._address.equals(((DeviceInfo) anObject)._address));
	}

	public String getAddress() {
		return _address;
	}

	public String getAdvertisementDataName() {
		return _advertisementDataName;
	}

	public String getName() {
		return _name;
	}

	public String getProtocol() {
		return _protocol;
	}

	public String getSerialNumber() {
		return _serialNumber;
	}
	
	/**
	 * A null or non-numeric serial makes parseInt throw NumberFormatException.
	 */
	@Override
	public int hashCode() {
		return Integer.parseInt(_serialNumber);
	}

	@Override
	public String toString() {
		return _name + " " + _serialNumber;
	}
}
