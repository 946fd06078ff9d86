/*
 * Declares an empty service-layer interface for renewal, with no methods.
 */
package com.pa.health.insurance.renewal.service;

public class RenewalServiceContract {

    /*
     * 服务层
     */
    public interface RenewalService {
    }

}
