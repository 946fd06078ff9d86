package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;

/**
 * The answer to a deleted comment or reply.
 */
public class DelCommentBean implements Serializable {
}
