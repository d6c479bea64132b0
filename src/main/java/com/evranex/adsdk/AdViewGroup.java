/*
 * Lays out one ad as a RelativeLayout: an icon, the ad text, a small label with the ad's extra
 * text and, in testing mode, a testing label. These are arranged either as a vertical column or a
 * horizontal strip, as set by the owning view. Taps go to AdClickListener. The background is a
 * bitmap repainted whenever the view gets a nonzero size, with a gradient over the top half and a
 * solid fill below. The text-size and colour setters update views already built, while the
 * vertical and testing flags are read only once, at construction.
 */
package com.evranex.adsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AdViewGroup extends RelativeLayout {
    
    /**
     * These ids let RelativeLayout rules position children relative to one another, so the four
     * values must stay distinct within this group.
     */
    static final int ICON_VIEW_ID = 1;
    static final int TEXT_VIEW_ID = 2;
    static final int CASEE_TEXT_VIEW_ID = 3;
    static final int TESTING_TEXT_VIEW_ID = 4;
    
    private TextView isTestingView;
    
    /**
     * Passed to TextView.setTextSize, which takes scaled pixels by default.
     */
    static final float CASEE_TEXT_FONT_SIZE = 10f;
    
    static final Typeface AD_TEXT_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    static final Typeface CASEE_TEXT_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    private ImageView iconView;
    private TextView textView;
    private TextView caseeView;
    private Ad ad;
    private Context context;
    /**
     * Sets the ad text size; in vertical mode it also feeds the text's left margin.
     */
    private float textFontSize=13f;
    private int textColor = Color.WHITE;
    private boolean vertical = false;
    /**
     * Replaced by the owning view's value in the constructor.
     */
    private boolean isTesting= true;

    /**
     * Stays null until the view first has a nonzero size; setBackgroundColor relies on this to
     * know whether a bitmap can be built yet.
     */
    private BitmapDrawable defaultBackground;
    /**
     * Defaults to 0, fully transparent, until set, in which case only the white base fill shows.
     */
    private int backgroundColor;
    
    private static final int GRADIENT_BACKGROUND_COLOR = Color.WHITE;
    /**
     * Fraction of the height, from the top, covered by the gradient; the rest is solid.
     */
    private static final double GRADIENT_STOP = .5;
    /**
     * Roughly half of the full alpha of 255, applied at the top of the gradient.
     */
    private static final int GRADIENT_TOP_ALPHA = 127;
    
	/**
	 * The owning view must be non-null. Its flags are copied once, and init builds all children
	 * immediately, so later setter calls act on existing views.
	 */
	public AdViewGroup(Context context, Ad ad, CaseeAdView cav) {
        super(context, null, 0);
        this.ad = ad;
        this.context = context;
        this.vertical = cav.isVertical();
        this.isTesting = cav.isTesting();
        init();
    }

    public void setTextFontSize(float textFontSize) {
        this.textFontSize = textFontSize;
        if (textView != null) {
            textView.setTextSize(textFontSize);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        if (textView != null)
            textView.setTextColor(color);
        if (caseeView != null)
            caseeView.setTextColor(color);
    }

    /**
     * With a null ad, nothing is added and the group is not clickable. In vertical mode, the icon
     * sits at the top, the label at the bottom right and the text between them, one character per
     * line. In horizontal mode, the icon is on the left, the text to its right and the label at
     * the right, aligned with the icon's bottom.
     */
    private void init() {

        if (ad != null) {
            setClickable(true);
            setFocusable(true);
            setOnClickListener(new AdClickListener(context, ad));
            
            if (vertical) {
                Drawable icon = this.ad.getIcon();
                iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                // LayoutParams sizes are in pixels, so the icon is 38 by 38 pixels whatever the
                // screen density.
                LayoutParams ivParams = new LayoutParams(38, 38);
                ivParams.setMargins(5, 5, 0, 5);
                
                iconView.setLayoutParams(ivParams);
                iconView.setId(AdViewGroup.ICON_VIEW_ID);
                addView(iconView);
                
                caseeView = new TextView(context);
                caseeView.setGravity(Gravity.RIGHT);
                caseeView.setText(ad.getCaseeText());
                caseeView.setId(AdViewGroup.CASEE_TEXT_VIEW_ID);
                LayoutParams cvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Pinning the label to the bottom right gives the text view an anchor for its
                // ABOVE rule.
                cvParams.addRule(ALIGN_PARENT_BOTTOM);
                cvParams.addRule(ALIGN_PARENT_RIGHT);
                cvParams.setMargins(0, 0, 0, 5);
                
                caseeView.setLayoutParams(cvParams);
                caseeView.setTextSize(CASEE_TEXT_FONT_SIZE);
                caseeView.setTextColor(textColor);
                addView(caseeView);
                
                textView = new TextView(context);
                
                textView.setText(getVerticalText(ad.getText()));
                textView.setId(AdViewGroup.TEXT_VIEW_ID);
                textView.setTextSize(textFontSize);
                textView.setTextColor(textColor);
                textView.setTypeface(AD_TEXT_TYPEFACE);
                LayoutParams tvParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                
                // Centres the text column under the 38-pixel icon, treating the font size as a
                // pixel width. With size 13, this gives 5 + (int)12.5 = 17.
                tvParams.setMargins(5+(int)((38-textFontSize)/2)
                        , 0, 5, 5);
                // Together, these two rules confine the text to the space between the icon and the
                // label.
                tvParams.addRule(AdViewGroup.BELOW, AdViewGroup.ICON_VIEW_ID);
                tvParams.addRule(AdViewGroup.ABOVE, AdViewGroup.CASEE_TEXT_VIEW_ID);
                
                textView.setLayoutParams(tvParams);
                
                addView(textView);
                
                // Centred in the whole group, this label overlays the other children.
                if (isTesting) {
                    this.isTestingView = new TextView(context);
                    isTestingView.setGravity(Gravity.CENTER);
                    isTestingView.setText(this.ad.testingText);
                    isTestingView.setId(AdViewGroup.TESTING_TEXT_VIEW_ID);
                    LayoutParams tParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    tParams.addRule(CENTER_IN_PARENT);
                    isTestingView.setLayoutParams(tParams);
                    isTestingView.setTextSize(10);
                    isTestingView.setTextColor(textColor);
                    addView(isTestingView);
                }
            } else {
                Drawable icon = this.ad.getIcon();
                iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                LayoutParams ivParams = new LayoutParams(38, 38);
                ivParams.setMargins(5, 5, 0, 5);
                
                iconView.setLayoutParams(ivParams);
                iconView.setId(AdViewGroup.ICON_VIEW_ID);
                addView(iconView);
                
                textView = new TextView(context);
                
                textView.setText(ad.getText());
                textView.setId(AdViewGroup.TEXT_VIEW_ID);
                textView.setTextSize(textFontSize);
                textView.setTextColor(textColor);
                textView.setTypeface(AD_TEXT_TYPEFACE);
                LayoutParams tvParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                
                // The 10-pixel top margin places the text a little lower than the icon, whose top
                // margin is 5.
                tvParams.setMargins(5, 10, 5, 5);
                tvParams.addRule(AdViewGroup.RIGHT_OF, AdViewGroup.ICON_VIEW_ID);
                
                textView.setLayoutParams(tvParams);
                
                addView(textView);
                
                caseeView = new TextView(context);
                caseeView.setGravity(Gravity.RIGHT);
                caseeView.setText(ad.getCaseeText());
                caseeView.setId(AdViewGroup.CASEE_TEXT_VIEW_ID);
                LayoutParams cvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                cvParams.addRule(ALIGN_PARENT_RIGHT);
                // Bottom-aligned with the icon, which keeps the label inside the icon's row
                // height; the right margin is 10 pixels.
                cvParams.addRule(ALIGN_BOTTOM, AdViewGroup.ICON_VIEW_ID);
                cvParams.setMargins(0, 0, 10, 0);
                
                caseeView.setLayoutParams(cvParams);
                caseeView.setTextSize(CASEE_TEXT_FONT_SIZE);
                caseeView.setTextColor(textColor);
                addView(caseeView);
                
                if (isTesting) {
                    this.isTestingView = new TextView(context);
                    isTestingView.setGravity(Gravity.CENTER);
                    isTestingView.setText(this.ad.testingText);
                    isTestingView.setId(AdViewGroup.TESTING_TEXT_VIEW_ID);
                    LayoutParams tParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Combined with ALIGN_PARENT_BOTTOM, this centres the label horizontally and
                    // pins it to the bottom edge.
                    tParams.addRule(CENTER_IN_PARENT);
                    tParams.addRule(ALIGN_PARENT_BOTTOM);
                    isTestingView.setLayoutParams(tParams);
                    isTestingView.setTextSize(10);
                    isTestingView.setTextColor(textColor);
                    addView(isTestingView);
                }
                
            }
        }

    }
    
    /**
     * Puts one character per line by appending a newline after each char. For example, "AB"
     * becomes "A\nB\n", with a trailing newline. Null or empty input is returned unchanged.
     */
    protected String getVerticalText(String text) {
        if (text == null || "".equals(text))
            return text;
        StringBuffer sb = new StringBuffer();
        char c;
        for (int i=0; i<text.length(); i++) {
            c = text.charAt(i);
            sb.append(c);
            sb.append("\n");
        }
        return sb.toString();
    }
    
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Stores the colour rather than applying it directly. The bitmap is rebuilt only if a size has
     * already been seen; otherwise onSizeChanged paints it later.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (defaultBackground != null) {
            defaultBackground = generateBackgroundDrawable(new Rect(0, 0, getWidth(), getHeight()), GRADIENT_BACKGROUND_COLOR, backgroundColor);
            setBackgroundDrawable(defaultBackground);
        }
    }
    
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      Log.i("AdViewGroup", "onSizeChanged");
      super.onSizeChanged(w, h, oldw, oldh);
      // A zero width or height returns early because a bitmap cannot be created with a zero
      // dimension.
      if (w == 0 || h == 0) {
        return;
      }
      Rect r = new Rect(0, 0, w, h);
      // White is passed as the base fill, and the stored colour as the gradient and bottom colour.
      defaultBackground = generateBackgroundDrawable(r, GRADIENT_BACKGROUND_COLOR, backgroundColor);
      setBackgroundDrawable(defaultBackground);
    }
    
    private BitmapDrawable generateBackgroundDrawable(Rect r,
            int backgroundColor,
            int color) {
          
          return generateBackgroundDrawable(r, backgroundColor, color, false);
        }
        
        /**
         * Any Throwable, such as running out of memory for a large bitmap, gives a null drawable,
         * which leaves the view with no background when it is set.
         */
        private BitmapDrawable generateBackgroundDrawable(Rect r,
            int backgroundColor,
            int color,
            boolean addFocusRing){
          BitmapDrawable background = null;
          
          try {
            Bitmap b = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
                  
            drawBackground(c, r, backgroundColor, color);
                
           
            background = new BitmapDrawable(b);
          } catch(Throwable e) {
          }
          
          return background;
        }

        /**
         * Paints the whole area with backgroundColor first. The gradient and the solid lower part
         * are then drawn over it, so the base shows through only where the gradient is
         * translucent.
         */
        private static void drawBackground(Canvas c, Rect r, int backgroundColor, int color){
          Paint paint = new Paint();
          
          //fill entire area with background color
          paint.setColor(backgroundColor);
          paint.setAntiAlias(true);
          c.drawRect(r, paint);
          
          
          // Keeps the colour's RGB but sets alpha to 127; for example, 0xFF3366CC becomes
          // 0x7F3366CC.
          int mutedColor = Color.argb(GRADIENT_TOP_ALPHA, Color.red(color), Color.green(color), Color.blue(color));
          int[] gradientColors = new int[] {mutedColor, color};
          GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                                     gradientColors);
          // With a height of 48, the gradient covers rows 0 to 24 and the solid fill covers 24 to
          // 48. With a height of 49, the cast truncates 24.5 to 24, so the solid part gets 25
          // rows.
          int gradientHeight = (int)(r.height() * GRADIENT_STOP);
          int gradientBottom = r.top + gradientHeight;
          gd.setBounds(r.left, r.top, r.right, gradientBottom);
          gd.draw(c);
          
          //fill in the bottom half of the ad with a solid color
          Rect bottomHalf = new Rect(r.left, gradientBottom, r.right, r.bottom);
          paint = new Paint();
          paint.setColor(color);
          c.drawRect(bottomHalf, paint);
        }
}
