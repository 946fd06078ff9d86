/*
 * Holds one live room model and reports its status, giving STATUS_DEF whenever no room has been
 * set.
 */
package app.live.room;

import com.calbedor.live.player.model.LiveRoomModel;
import com.calbedor.live.player.model.LiveRoomStatus;

public class LiveRoomHolder {
	
	public LiveRoomModel room;
	
	public LiveRoomStatus getRoomStatus(){
		LiveRoomStatus status = LiveRoomStatus.STATUS_DEF;
		if(room != null){
			status = room.getLiveRoomStatus();
		}
		return status;
	}

}
