package com.health.bean;

import java.io.Serializable;

public class HealthWeightHistoryBean implements Serializable {
}
