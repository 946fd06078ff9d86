/*
 * Contract for reply list entries: each one reports an int item type and is Serializable by
 * declaration.
 */
package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;

public interface IReply extends Serializable {

    int getItemType();

}
