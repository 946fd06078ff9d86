package com.cylevo.event;

/**
 * The session ended and the user must log in again.
 */
public class LoginAgainEvent {
}
