package com.cylevo.event;

/**
 * Posted when the account manager has been bound; the manager screens close on it.
 */
public class AgentBoundEvent {
}
