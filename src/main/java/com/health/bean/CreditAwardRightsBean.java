package com.health.bean;

import java.io.Serializable;

public class CreditAwardRightsBean implements Serializable {
}
