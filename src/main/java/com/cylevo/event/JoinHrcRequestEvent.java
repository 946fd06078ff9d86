package com.cylevo.event;

/**
 * A web page asks to go to the health credit (HRC) page (its JS gotoHrc): the latest product page opens
 * its HRC page, or shows its warning when the product offers none to open.
 */
public class JoinHrcRequestEvent {
}
