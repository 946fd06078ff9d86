package com.health.bean;

import java.io.Serializable;

public class SancunWishBean implements Serializable {
    public static class WishDataBean implements Serializable {
    }
}
