/*
 * Lets the player spend Settings.coins on protection and fire-speed multipliers. update reads
 * touch-up events and sends them either to the tile grid hit test, when no item is chosen, or to
 * the buy/close dialog, when one is. present draws the background, the title, the player's current
 * stats, the grid and, while an item is chosen, the dialog on top. Both paths share selectedBonus
 * and itemSelected. A purchase raises a global Settings bonus, deducts the price and recomputes
 * every tile's lock.
 */
package com.seldara.burningspace.app.screens;

import android.graphics.Color;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;
import com.seldara.burningspace.app.Assets;
import com.seldara.burningspace.app.Settings;
import com.seldara.burningspace.app.util.GameText;
import com.seldara.burningspace.app.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class BonusShop extends Screen {
    public List<ShopItem> shopItems;
    /**
     * selectedBonus and itemSelected are always set and cleared together, so selectedBonus is
     * non-null whenever itemSelected is true; CheckBuy and present dereference it on that basis.
     */
    private ShopItem selectedBonus = null;
    private boolean itemSelected = false;

    int buyBoxX = 0;
    int buyBoxY = 300;

    int buyBoxItemX = 290;
    int buyBoxItemY = 128;

    /**
     * Buy button hit box in screen pixels, inclusive on every edge: x from 170 to 635, y from 645
     * to 812.
     */
    int buyButtonX = 170;
    int buyButtonY = 645;
    int buyButtonX2 = 635;
    int buyButtonY2 = 812;

    /**
     * The close button is a square of closeButtonSize from (625, 300), tested with strict bounds,
     * so taps exactly on x 625 or 747 miss.
     */
    int closeButtonX = 625;
    int closeButtonY = 300;
    int closeButtonSize = 122;

    GameText coinsText;
    GameText protectionText;
    GameText firespeedText;
    GameText itemText;

    public BonusShop(Game game) {
        super(game);
        CreateShopItems();

        // The stat lines stack 115 pixels apart from y 985: coins at 985, protection at 1100, fire
        // speed at 1215.
        int startX = 200;
        int startY = 950;
        int itemY = startY + 35;

        coinsText = new GameText("", true, startX, itemY, 0);
        coinsText.setTextSize(60);
        coinsText.getPaint().setColor(Color.YELLOW);
        itemY += 115;

        protectionText = new GameText("", true, startX, itemY, 0);
        protectionText.setTextSize(60);
        itemY += 115;

        firespeedText = new GameText("", true, startX, itemY, 0);
        firespeedText.setTextSize(60);

        // itemText is shared by the title and every tile label, so its position, size and color
        // are set again before each draw.
        itemText = new GameText("", true, startX, itemY, 0);
    }

    /**
     * With 600 coins, the 250 and 500 items unlock and the 1500 items stay locked.
     */
    private void UpdateLocks() {
        for (ShopItem item : shopItems) {
            item.isLocked = Settings.coins < item.coins;
        }
    }

    /**
     * List order fixes grid placement: indices 0 to 2 (protection) fill row 0 and 3 to 5 (fire
     * speed) fill row 1. Lock flags use the coin balance at creation time.
     */
    public void CreateShopItems() {
        shopItems = new ArrayList<ShopItem>();
        shopItems.add(new ShopItem(ShopItem.BonusTypeConstants.Protection, 250, 1.2f, Settings.coins < 250));
        shopItems.add(new ShopItem(ShopItem.BonusTypeConstants.Protection, 500, 1.5f, Settings.coins < 500));
        shopItems.add(new ShopItem(ShopItem.BonusTypeConstants.Protection, 1500, 2.0f, Settings.coins < 1500));
        shopItems.add(new ShopItem(ShopItem.BonusTypeConstants.FireSpeed, 250, 1.2f, Settings.coins < 250));
        shopItems.add(new ShopItem(ShopItem.BonusTypeConstants.FireSpeed, 500, 1.5f, Settings.coins < 500));
        shopItems.add(new ShopItem(ShopItem.BonusTypeConstants.FireSpeed, 1500, 2.0f, Settings.coins < 1500));
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only touch-up counts. Once a tile is chosen, later events in the same batch already
            // go to CheckBuy, and grid tiles under the open dialog cannot be picked.
            if (event.type == Input.TouchEvent.TOUCH_UP)
                if (itemSelected) CheckBuy(event.x, event.y);
                else CheckIsBonusItemSelected(event.x, event.y);
        }
    }

    private void CheckBuy(int x, int y) {
        // For a locked item a buy tap does nothing and the dialog stays open; for an unlocked one
        // the dialog closes whether or not a purchase happened.
        if (x >= buyButtonX && x <= buyButtonX2 && y >= buyButtonY && y <= buyButtonY2) {   //clicked buy
            if (!selectedBonus.isLocked) {
                boolean bought = false;
                switch (selectedBonus.bonusType) {
                    case Protection:
                        // A bonus is bought only if it is higher than the one owned: owning 1.5
                        // and choosing 1.2 leaves both the bonus and the coins unchanged, so a
                        // level is never paid for twice or downgraded.
                        if (Settings.ProtectionPercentsBonus < selectedBonus.bonusValue) {
                            Settings.ProtectionPercentsBonus = selectedBonus.bonusValue;
                            bought = true;
                        }
                        break;
                    case FireSpeed:
                        if (Settings.FireSpeedPercentsBonus < selectedBonus.bonusValue) {
                            Settings.FireSpeedPercentsBonus = selectedBonus.bonusValue;
                            bought = true;
                        }
                        break;
                }
                if (bought) {
                    // Locks are recomputed from the new balance so the tiles reflect what is still
                    // affordable.
                    Settings.coins -= selectedBonus.coins;
                    UpdateLocks();
                }

                selectedBonus = null;
                itemSelected = false;
            }
        } else if (x > closeButtonX && x < closeButtonX + closeButtonSize && y > closeButtonY && y < closeButtonY + closeButtonSize) {   //clicked close
            selectedBonus = null;
            itemSelected = false;
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.clear(0xff000000);

        g.drawPixmap(Assets.MainBackground, 0, 0);

        // The stats panel starts at y 900, below the two tile rows.
        int startY = 900;

        itemText.setTextSize(60);
        itemText.getPaint().setColor(Color.WHITE);
        itemText.setText("Bonus Shop");
        itemText.y = 350;
        Utility.drawText(g, itemText);

        drawMyItems(g, startY);
        drawShopItems(g);
        if (itemSelected) {
            // The dialog is drawn after the grid so it covers it; a locked item gets the locked
            // buy-button image over the dialog.
            g.clear(0xff000000, 200);
            g.drawPixmap(Assets.BuyBox, buyBoxX, buyBoxY);
            drawItem(g, selectedBonus, buyBoxX + buyBoxItemX, buyBoxY + buyBoxItemY);
            if (selectedBonus.isLocked) {
                g.drawPixmap(Assets.BuyButtonLocked, buyBoxX, buyBoxY);
            }
        }
    }

    private void drawMyItems(Graphics g, int startY) {
        g.drawPixmap(Assets.MyItems, 50, startY);

        coinsText.text = Long.toString(Settings.coins);
        Utility.drawText(g, coinsText);

        // The multiplier is shown as a truncated percent, so 1.5 shows as 150%.
        protectionText.text = Long.toString((long) (Settings.ProtectionPercentsBonus * 100)) + "%";
        Utility.drawText(g, protectionText);

        firespeedText.text = Long.toString((long) (Settings.FireSpeedPercentsBonus * 100)) + "%";
        Utility.drawText(g, firespeedText);
    }

    /**
     * Repeats drawShopItems' layout and must change with it. Each hit box is size pixels square,
     * size being tile height plus 50, so it includes the gap to the right and below. Index 4 gives
     * row 1, col 1, with x1 = 50 + size and y1 = 400 + size.
     */
    private void CheckIsBonusItemSelected(int x, int y) {
        int startX = 50;
        int startY = 400;
        int itemsInRow = 3;
        int size = Assets.ShopItem.getHeight() + startX;

        int i = 0;
        for (ShopItem item : shopItems) {
            int row = i / itemsInRow;
            int col = i % itemsInRow;
            int x1 = startX + col * size;
            int y1 = startY + row * size;
            int x2 = x1 + size;
            int y2 = y1 + size;

            if (x >= x1 && x <= x2 && y >= y1 && y <= y2) {
                selectedBonus = item;
                itemSelected = true;
                break;
            }
            i++;
        }
    }

    private void drawItem(Graphics g, ShopItem item, int x, int y) {
        g.drawPixmap(Assets.ShopItem, x, y);
        // Icons are drawn from the right half of the Shield or FireBallBonus image, with source x
        // at half the width and half the width copied.
        int imageX = x + 10;
        int imageY = y + 5;

        itemText.getPaint().setColor(Color.WHITE);
        itemText.text = (int) (item.bonusValue * 100) + "%";
        itemText.x = imageX;
        // The percent sits below the icon using FireBallBonus height for both types; the type
        // label goes 35 pixels lower, the price at y + 185.
        itemText.y = imageY + Assets.FireBallBonus.getHeight() + 35;
        Utility.drawText(g, itemText);

        if (item.bonusType == ShopItem.BonusTypeConstants.Protection) {
            g.drawPixmap(Assets.Shield, imageX, imageY,
                    Assets.Shield.getWidth() / 2, 0, Assets.Shield.getWidth() / 2, Assets.Shield.getHeight());

            itemText.text = "Protection";
        } else {
            g.drawPixmap(Assets.FireBallBonus, imageX, imageY,
                    Assets.FireBallBonus.getWidth() / 2, 0, Assets.FireBallBonus.getWidth() / 2, Assets.FireBallBonus.getHeight());
            itemText.text = "Fire speed";
        }
        itemText.y += 35;
        Utility.drawText(g, itemText);

        itemText.x = imageX + 70;
        itemText.y = imageY + 180;
        itemText.getPaint().setColor(Color.YELLOW);
        itemText.text = "X " + item.coins;
        Utility.drawText(g, itemText);
    }

    private void drawShopItems(Graphics g) {
        // Rebuilds the list if it is null before drawing.
        if (shopItems == null) CreateShopItems();
        int len = shopItems.size();
        int startX = 50;
        int startY = 400;
        int itemsInRow = 3;
        int size = Assets.ShopItem.getHeight() + startX;

        // Tile text size 32 is set after present has drawn the title at 60, and it also applies to
        // the dialog tile drawn later.
        itemText.setTextSize(32);
        itemText.getPaint().setFakeBoldText(false);

        for (int i = 0; i < len; i++) {
            ShopItem item = shopItems.get(i);
            int row = i / itemsInRow;
            int col = i % itemsInRow;
            int x = startX + col * size;
            int y = startY + row * size;
            drawItem(g, item, x, y);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Holds a price, a multiplier, a bonus type and a lock flag; only isLocked changes after
     * construction, through UpdateLocks.
     */
    private static class ShopItem {
        public int coins;
        public boolean isLocked;
        public BonusTypeConstants bonusType;
        public float bonusValue;

        public ShopItem(BonusTypeConstants bonusType, int coins, float bonusValue, boolean isLocked) {
            this.coins = coins;
            this.isLocked = isLocked;
            this.bonusValue = bonusValue;
            this.bonusType = bonusType;
        }

        public enum BonusTypeConstants {Protection, FireSpeed;}
    }
}
