/*
 * Assembles the data for uploading one run, filling each missing field lazily from AppPrefs, the
 * location lookup or the current date. The constructor sets the type to 1, takes the device id
 * from the current uid, and loads or creates a run UUID. Callers set the measured values with
 * setRunningInfo and may call fillMissingFields to copy the stored date, start time, province and
 * city into the fields. toString then joins every value into an ampersand-separated query string
 * that ends with the encrypted record.
 */
package com.dorlevo.bean;

import android.text.TextUtils;

import com.calviro.storage.encrypt.AesEncryptUtil;
import com.health.dialog.SharedValues;
import com.health.jni.EncryptionKeys;
import com.health.sp.AppPrefs;
import com.dorlevo.city.CityInfoHelper;
import com.dorlevo.storage.TimeFormatter;
import com.dorlevo.storage.UuidHelper;

import java.util.Date;

public class RunningUploadBean {

	private String runningUuid;
	public String attendanceCode;
	private String runningDate;
	private String startTime;
	private String runningLength;
	private String runningSpeed;
	private String runningUseTime;
	private String runningConsume;
	private int runningType = 1;
	public String runningProvince;
	public String runningCity;
	private int runningStep;

	private String deviceId;

	public RunningUploadBean() {
		runningType = 1;
		deviceId = AppPrefs.getCurrentUid();
		loadOrCreateUuid();
	}

	/**
	 * Tries the field first, then the stored UUID, and only then generates a fresh one; the new id
	 * is saved to AppPrefs, so beans built later pick up the same id.
	 */
	private void loadOrCreateUuid() {
		if (TextUtils.isEmpty(runningUuid)) {
			runningUuid = AppPrefs.getUuidRunning();
		}
		if (TextUtils.isEmpty(runningUuid)) {
			runningUuid = UuidHelper.randomId();
			AppPrefs.setUuidRunning(runningUuid);
		}
	}

	public String getRunningUuid() {
		if (TextUtils.isEmpty(runningUuid)) {
			loadOrCreateUuid();
		}
		return runningUuid;
	}

	public String getRunningEndTime() {
		return "";
	}

	public String getAttendanceCode() {
		return attendanceCode;
	}

	/**
	 * Caches the first non-empty value, which is the stored date or else today's date from
	 * TimeFormatter; later calls return the field without reading prefs again.
	 */
	public String getRunningDate() {
		if (TextUtils.isEmpty(runningDate)) {
			runningDate = AppPrefs.getRunningDate();
		}
		if (TextUtils.isEmpty(runningDate)) {
			runningDate = TimeFormatter.formatDate(new Date());
		}
		return runningDate;
	}

	public String getStartTime() {
		if (TextUtils.isEmpty(startTime)) {
			startTime = AppPrefs.getRunningStartTime();
		}
		return TextUtils.isEmpty(startTime) ? "" : startTime;
	}

	/**
	 * The stored length is multiplied by 1000 only when it is all digits, so a stored 5 becomes
	 * 5000.0; any other value leaves the field as it was, which may be null.
	 */
	public String getRunningLength() {
		if (TextUtils.isEmpty(runningLength)) {
			if (!TextUtils.isEmpty(AppPrefs.getRunningLength()) && TextUtils.isDigitsOnly(AppPrefs.getRunningLength())) {
				double length = Double.parseDouble(AppPrefs.getRunningLength()) * 1000;
				runningLength = String.valueOf(length);
			}
		}
		return runningLength;
	}

	public String getRunningSpeed() {
		return runningSpeed == null ? "" : runningSpeed;
	}

	/**
	 * The stored use time must be all digits; it is parsed as an int, formatted by
	 * TimeFormatter.formatDuration and cached, and otherwise the method may return null.
	 */
	public String getRunningUseTime() {
		if (TextUtils.isEmpty(runningUseTime)) {
			String time = AppPrefs.getRunningUseTime();
			if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
				runningUseTime = TimeFormatter.formatDuration(Integer.parseInt(time));
			}
		}
		return runningUseTime;
	}

	public String getRunningConsume() {
		return runningConsume;
	}

	public String getRunningType() {
		return String.valueOf(runningType);
	}

	/**
	 * When the field is empty, the helper's province is returned but not stored, so every such
	 * call queries the city provider again.
	 */
	public String getRunningProvince() {
		if (TextUtils.isEmpty(runningProvince)) {
			String province = CityInfoHelper.getProvinceName();
			return TextUtils.isEmpty(province) ? "" : province;
		}
		return runningProvince == null ? "" : runningProvince;
	}

	public String getRunningCity() {
		if (TextUtils.isEmpty(runningCity)) {
			String city = CityInfoHelper.getCityName();
			return TextUtils.isEmpty(city) ? "" : city;
		}
		return runningCity == null ? "" : runningCity;
	}

	public String getRunningStep() {
		return String.valueOf(runningStep);
	}

	// Joins uid, date, length, speed, use time and steps with "_" and encrypts the result; null if
	// encryption fails, so the plaintext is never sent
	public String getEncryptedRecord() {
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = AppPrefs.getCurrentUid();
		}
		// Each part comes from its field or, if that is empty, from its getter, so the same
		// defaults apply, and steps are clamped at zero. For example, uid u1, date d, length
		// 5000.0, speed 6, time t and step -3 give u1_d_5000.0_6_t_0, and a null part is joined as
		// the text null.
		String date = TextUtils.isEmpty(runningDate) ? getRunningDate() : runningDate;
		String length = TextUtils.isEmpty(runningLength) ? getRunningLength() : runningLength;
		String speed = TextUtils.isEmpty(runningSpeed) ? getRunningSpeed() : runningSpeed;
		String time = TextUtils.isEmpty(runningUseTime) ? getRunningUseTime() : runningUseTime;
		String pre = deviceId + "_" + date + "_" + length + "_" + speed + "_" + time + "_" + Math.max(runningStep, 0);
		try {
			// The key comes from SharedValues.text and the IV from the ivParameter entry of
			// EncryptionKeys.getIvParams().
			pre = AesEncryptUtil.encrypt(pre, SharedValues.text, EncryptionKeys.getIvParams().get("ivParameter"));
		} catch (Exception e) {
			e.printStackTrace();
			pre = null;
		}
		return pre;
	}

	/**
	 * Overwrites the measured values even with null or empty ones, and empty values make the
	 * getters fall back to their pref lookups again.
	 */
	public void setRunningInfo(String length, String speed, String time, String consume, int step) {
		runningLength = length;
		runningSpeed = speed;
		runningUseTime = time;
		runningConsume = consume;
		runningStep = step;
	}

	/**
	 * Unlike the getters, this copies the stored province and city into the fields, so toString
	 * uses them instead of the live location lookup.
	 */
	public void fillMissingFields() {
		if (TextUtils.isEmpty(runningDate)) {
			runningDate = AppPrefs.getRunningDate();
			if (TextUtils.isEmpty(runningDate)) {
				runningDate = TimeFormatter.formatDate(new Date());
			}
		}
		if (TextUtils.isEmpty(startTime)) {
			startTime = AppPrefs.getRunningStartTime();
		}
		if (TextUtils.isEmpty(runningProvince)) {
			runningProvince = AppPrefs.getRunningProvince();
		}
		if (TextUtils.isEmpty(runningCity)) {
			runningCity = AppPrefs.getRunningCity();
		}
	}

	@Override
	public String toString() {
		// The getters run in this order, so building the string can create and persist a UUID and
		// cache the date, length and use time as side effects; an unset attendanceCode appears as
		// the text null.
		return 	"runningUuid=" + getRunningUuid()
				+ "&attendanceCode=" + attendanceCode
				+ "&runningDate=" + getRunningDate()
				+ "&runningStartTime=" + getStartTime()
				+ "&runningEndTime=" + getRunningEndTime()
				+ "&runningLength=" + getRunningLength()
				+ "&runningSpeed=" + getRunningSpeed()
				+ "&runningUseTime=" + getRunningUseTime()
				+ "&runningConsume=" + getRunningConsume()
				+ "&runningType=" + getRunningType()
				+ "&runningProvince=" + getRunningProvince()
				+ "&runningCity=" + getRunningCity()
				+ "&runningStep=" + getRunningStep()
				+ "&depParkRunData=" + getEncryptedRecord();
	}
}
