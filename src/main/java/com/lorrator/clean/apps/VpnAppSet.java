package com.lorrator.clean.apps;

import java.util.HashSet;

final class VpnAppSet
    extends HashSet
{

    /**
     * Fixed package names added at construction. Matching is exact and case-sensitive, and a
     * HashSet keeps no order.
     */
    VpnAppSet()
    {
        add("com.lionmobi.flashlight");
        add("com.facebook.katana");
        add("com.github.shadowsocks");
        add("com.astrill.astrillvpn");
        add("com.jrzheng.supervpnfree");
        add("net.openvpn.openvpn");
        add("com.easyovpn.easyovpn");
        add("org.hola");
        add("hotspotshield.android.vpn");
        add("com.freevpnintouch");
        add("com.aed.droidvpn");
        add("com.avast.android.vpn");
        add("free.vpn.unblock.proxy.vpnmaster");
    }
}
