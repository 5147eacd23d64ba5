/*
 * Each method takes the clicked View, which is the form a layout's click binding calls. The layout
 * decides which control triggers which method.
 */
package listener;

import android.view.View;

/**
 * Clicks on the coin shop, bound in fragment_get_coins.
 */
public interface CoinsClickListener {
    void onBackClick(View view);

    void buyDoubleCoins(View view);

    void watchAdForCoins(View view);

    void buy1000Coins(View view);

    void buy2500Coins(View view);

    void buy5000Coins(View view);

    void buy7500Coins(View view);

    void buy10000Coins(View view);
}
