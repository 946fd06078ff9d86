package com.health.bean;

import java.io.Serializable;

public class SportTaskVoListBean implements Serializable {
}
