/*
 * Shows the mall detail screen, a fixed layout that reads no extras and keeps no state; jump
 * starts it from any context.
 */
package teltato.neusoft.com.teltato.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import teltato.neusoft.com.teltato.R;

/**
 * 商城商品详情
 */
public class ReferActivity extends Activity
{
    public static void jump(Context context)
    {
        context.startActivity(new Intent(context, ReferActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
    }
}
