package model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonConfigurationTest {

    @Test
    public void readsItsValuesUnderTheirExternalKeys() {
        CommonConfiguration config = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(
                "{\"hint_reveal_character_price\":10,\"show_interstitial_ad_after_level\":3,"
                        + "\"feedback_email\":\"a@b.c\"}", CommonConfiguration.class);
        assertEquals(10, config.getHintRevealCharacterPrice());
        assertEquals(3, config.getShowInterstitialAdAfterLevel());
        assertEquals("a@b.c", config.getFeedbackEmail());
    }

    @Test
    public void categoryDataParcelRoundTrips() {
        CategoryData data = new CategoryData();
        data.setCategoryId(7);
        data.setCategoryName("Animals");
        data.setType("paid");
        data.setUnlock(1);
        data.setSkuId("sku_animals");
        data.setImage("7.png");
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(data.toString(), CategoryData.CREATOR.createFromParcel(parcel).toString());
    }
}
