package com.health.bean;

import java.io.Serializable;

public class CommHealthRouterProperty implements Serializable {
}
