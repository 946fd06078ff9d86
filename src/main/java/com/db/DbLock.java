package com.db;

/**
 * Lock for the one-time database setup in DaoManager.
 */
final class DbLock {
    private DbLock() {
    }
}
