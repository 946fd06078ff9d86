// Stand-in for the IxreZa APM agent, which no registry serves: checks a data packet before it is sent: it must hold data.
package com.ixreza.primary;

public class PrimaryDataChecker {
    public static boolean check(byte[] data) {
        return data != null && data.length > 0;
    }
}
