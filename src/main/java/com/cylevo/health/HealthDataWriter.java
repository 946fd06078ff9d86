/*
 * Request abstraction that HealthPresenterImpl uses to load basic health data.
 */
package com.cylevo.health;

import com.cylevo.callback.BaseCallback;

interface HealthDataWriter {
    void saveHealth(BaseCallback callback);
}
