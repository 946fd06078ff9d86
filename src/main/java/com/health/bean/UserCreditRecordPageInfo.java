package com.health.bean;

import java.io.Serializable;

public class UserCreditRecordPageInfo implements Serializable {
}
