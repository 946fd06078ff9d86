/*
 * Serializable type with no fields, so only its class carries any meaning.
 */
package com.talvoro.live.event;

import java.io.Serializable;

public class LiveFromH5GetLotteryIdEvent implements Serializable {
}
