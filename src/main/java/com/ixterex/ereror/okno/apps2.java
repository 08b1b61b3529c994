package com.ixterex.ereror.okno;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixterex.ereror.R;

/**
 * Post screen: shows the title and the text that the feed item passed as "name" and "text".
 */
public class apps2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_layout);
        ((TextView) findViewById(R.id.textName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.textPost)).setText(getIntent().getStringExtra("text"));
    }
}
