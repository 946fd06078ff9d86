package com.health.bean;

import java.io.Serializable;

public class SyncDeviceBean implements Serializable {
}
