/*
 * Round-trips the three database entities through Android parcels and compares their text forms.
 * ImageEntity is written by its own writeToParcel. CategoryEntity and LanguageEntity are first
 * read from parcels filled by hand, which fixes the field order their creators expect, and are
 * then copied once more.
 */
package db.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityParcelTest {

    /**
     * Writes the value into a fresh parcel, rewinds it and reads a new instance back through the
     * creator.
     */
    private static <T extends Parcelable> T copy(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without this rewind, the creator would start reading at the end of the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void entitiesRoundTripThroughParcels() {
        ImageEntity image = new ImageEntity();
        image.setImageId(3);
        image.setImageName("lion");
        image.setCategoryId(7);
        image.setStatus(1);
        image.setImage(new byte[] {1, 2});
        ImageEntity imageCopy = copy(image, ImageEntity.CREATOR);
        assertEquals(image.toString(), imageCopy.toString());
        // The image bytes are checked separately from the toString comparison.
        assertArrayEquals(new byte[] {1, 2}, imageCopy.getImage());

        // Category layout as the creator reads it: categoryId and languageId as longs, the type
        // string, the unlock flag as an int, then the skuId and image strings.
        Parcel parcel = Parcel.obtain();
        parcel.writeLong(7);
        parcel.writeLong(2);
        parcel.writeString("free");
        parcel.writeInt(1);
        // A null skuId survives the round trip and prints as 'null' in the expected text.
        parcel.writeString(null);
        parcel.writeString("7.png");
        parcel.setDataPosition(0);
        CategoryEntity category = CategoryEntity.CREATOR.createFromParcel(parcel);
        assertEquals("Category{categoryId=7, languageId=2, categoryType='free', isCategoryUnlock=1, skuId='null',"
                + " image=7.png}", copy(category, CategoryEntity.CREATOR).toString());

        // A language is its id as a long followed by six names, read in the en, gu, hi, id, pl, tr
        // order shown in the expected text.
        parcel = Parcel.obtain();
        parcel.writeLong(1);
        for (String text : new String[] {"Lion", "Sinh", "Sher", "Singa", "Lew", "Aslan"}) {
            parcel.writeString(text);
        }
        parcel.setDataPosition(0);
        LanguageEntity language = LanguageEntity.CREATOR.createFromParcel(parcel);
        assertEquals("Languages{languageId=1, en='Lion', gu='Sinh', hi='Sher', id='Singa', pl='Lew', tr='Aslan'}",
                copy(language, LanguageEntity.CREATOR).toString());
    }
}
