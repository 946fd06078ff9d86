/*
 * Holds an ApiService interface that declares no methods.
 */
package com.health.net;

public class NetContract {
    public interface ApiService {
    }
}
