package db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Languages")
public class LanguageEntity implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    private long languageId;

    @ColumnInfo(name = "en")
    private String english;

    @ColumnInfo(name = "gu")
    private String gujarati;

    @ColumnInfo(name = "hi")
    private String hindi;

    /**
     * The column is named "id", but it is not the primary key. The key column is languageId.
     */
    @ColumnInfo(name = "id")
    private String indonesian;

    @ColumnInfo(name = "pl")
    private String polish;

    @ColumnInfo(name = "tr")
    private String turkish;

    public LanguageEntity() {
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long languageId) {
        this.languageId = languageId;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getGujarati() {
        return gujarati;
    }

    public void setGujarati(String gujarati) {
        this.gujarati = gujarati;
    }

    public String getHindi() {
        return hindi;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public String getIndonesian() {
        return indonesian;
    }

    public void setIndonesian(String indonesian) {
        this.indonesian = indonesian;
    }

    public String getPolish() {
        return polish;
    }

    public void setPolish(String polish) {
        this.polish = polish;
    }

    public String getTurkish() {
        return turkish;
    }

    public void setTurkish(String turkish) {
        this.turkish = turkish;
    }

    /**
     * Reads one long and then six strings, in the same order writeToParcel writes them. Adding a
     * language means updating this constructor, writeToParcel and toString, and adding a column to
     * the table.
     */
    protected LanguageEntity(Parcel in) {
        languageId = in.readLong();
        english = in.readString();
        gujarati = in.readString();
        hindi = in.readString();
        indonesian = in.readString();
        polish = in.readString();
        turkish = in.readString();
    }

    public static final Creator<LanguageEntity> CREATOR = new Creator<LanguageEntity>() {
        @Override
        public LanguageEntity createFromParcel(Parcel in) {
            return new LanguageEntity(in);
        }

        @Override
        public LanguageEntity[] newArray(int size) {
            return new LanguageEntity[size];
        }
    };

    /**
     * Labels each text field by its column code rather than by its Java field name.
     */
    @Override
    public String toString() {
        return "Languages{" +
                "languageId=" + languageId +
                ", en='" + english + '\'' +
                ", gu='" + gujarati + '\'' +
                ", hi='" + hindi + '\'' +
                ", id='" + indonesian + '\'' +
                ", pl='" + polish + '\'' +
                ", tr='" + turkish + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(languageId);
        dest.writeString(english);
        dest.writeString(gujarati);
        dest.writeString(hindi);
        dest.writeString(indonesian);
        dest.writeString(polish);
        dest.writeString(turkish);
    }
}
