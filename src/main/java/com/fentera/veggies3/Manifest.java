/*
 * Holds the app's custom permission name as a constant for code to use.
 */
package com.fentera.veggies3;

public final class Manifest {
    public static final class permission {
        public static final String veggies3_baidu2 = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.soco.veggies3_baidu2";
    }
}
