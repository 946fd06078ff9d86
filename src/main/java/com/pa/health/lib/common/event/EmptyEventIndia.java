package com.pa.health.lib.common.event;

/**
 * The health account (wallet) has been opened: the wallet's page calls openHealthAccountSuccess,
 * its nativeCallBack, which posts this and closes the page.
 */
public class EmptyEventIndia {
}
