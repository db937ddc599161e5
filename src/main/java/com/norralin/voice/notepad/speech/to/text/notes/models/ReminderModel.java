/*
 * Carries one stored reminder between screens as a Parcelable. The full constructor fills every
 * column, and the two-argument one makes a list row that carries only a date and a time.
 * writeToParcel and the Parcel constructor must move the fields in exactly the same order, with
 * message written last so that after the trip it can differ from description.
 */
package com.norralin.voice.notepad.speech.to.text.notes.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of alarm_table. description and message hold the same stored "title SEPARATOR text";
 * notificationIds and repeatDays are null for a one-shot reminder.
 */
public class ReminderModel implements Parcelable {

    /**
     * In a row built by the two-argument constructor, the id and the calendar parts stay 0 and the
     * strings stay null.
     */
    public int id, notificationNumber, status, year, month, day, hour, minute;
    public String date, time, description, message, repeatText, notificationIds, repeatDays;

    public ReminderModel(int id, String date, String time, String description, int notificationNumber, int status, String repeatText,
                         int year, int month, int day, int hour, int minute, String notificationIds, String repeatDays) {
        this.id = id;
        this.date = date;
        this.time = time;
        // Both fields start from the same text; only the Parcel constructor sets message apart,
        // from the value written last.
        this.description = this.message = description;
        this.notificationNumber = notificationNumber;
        this.status = status;
        this.repeatText = repeatText;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.notificationIds = notificationIds;
        this.repeatDays = repeatDays;
    }

    /** An ad placeholder row. */
    public ReminderModel(String date, String time) {
        this.date = date;
        this.time = time;
    }

    protected ReminderModel(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the write order of
        // writeToParcel: id, date, time, description, the ints, and the strings through
        // repeatDays.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readString());
        // Read after the constructor call, which had set message to description; this restores
        // whatever message held when it was written.
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(date);
        out.writeString(time);
        out.writeString(description);
        out.writeInt(notificationNumber);
        out.writeInt(status);
        out.writeString(repeatText);
        out.writeInt(year);
        out.writeInt(month);
        out.writeInt(day);
        out.writeInt(hour);
        out.writeInt(minute);
        out.writeString(notificationIds);
        out.writeString(repeatDays);
        // Written last to match the read after this(...); moving it would shift every later read.
        out.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReminderModel> CREATOR = new Creator<ReminderModel>() {
        @Override
        public ReminderModel createFromParcel(Parcel in) {
            return new ReminderModel(in);
        }

        @Override
        public ReminderModel[] newArray(int size) {
            return new ReminderModel[size];
        }
    };
}
