package com.pingan.papush.vivopush;

public final class R {
}
