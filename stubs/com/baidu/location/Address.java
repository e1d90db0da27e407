/* Stand-in for Baidu location's Address: the place a location lies in ("" where it is not known). */
package com.baidu.location;

/**
 * Lacks Baidu's district and street fields.
 */
public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;

    public Address(String address, String country, String province, String city) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
    }
}
