// Stand-in for the IxreZa APM agent, which no registry serves: the backup of network records; nothing is kept.
package com.ixreza.agent.android.net.backup;

public class NetBackupManager {
    private static final NetBackupManager INSTANCE = new NetBackupManager();

    public static NetBackupManager getInstance() {
        return INSTANCE;
    }

    public void save(String info) {
    }
}
