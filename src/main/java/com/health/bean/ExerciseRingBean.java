package com.health.bean;

import java.io.Serializable;

public class ExerciseRingBean implements Serializable {
}
