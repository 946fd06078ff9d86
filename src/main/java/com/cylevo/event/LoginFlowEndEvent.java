package com.cylevo.event;

/**
 * Posted when the log-in flow is over (password set or skipped, one-key log-in ended); the log-in
 * page then finishes its flow.
 */
public class LoginFlowEndEvent {
}
