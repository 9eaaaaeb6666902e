/*
 * Demo entry screen for the SDK. onCreate initialises the TcManager singleton with fixed game,
 * package and channel ids, then shows a single button. A click asks TcManager to show the login
 * view in mode 2 with a LoginListener that prints the returned values. When the session id is
 * non-zero, the listener schedules rn on mhandler, which opens FirstActivity in a new task 4
 * seconds later.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * SDK使用示例主类
 */
public class Run extends Activity
{
	private final static String TAG = Run.class.getSimpleName();
	private TcManager tcmanager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//在程序开始时要先初始化SDK，然后再调用
		tcmanager = TcManager.getInstance(this, 7, 1, 777777, "YOUR_SIGN_KEY", "");
		
		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);
		layout.setBackgroundColor(0x7FFFFFFF);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		Button init = new Button(this);
		layout.addView(init,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		init.setText("请求SDK");
		init.setBackgroundColor(0xFFAAAAAA);
		init.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				tcmanager.show(2,new LoginListener(){
					public void login_msg(int sessionid, String userid, String eventdes)
					{
						System.out.println("sessionid---------"+sessionid);
						System.out.println("账号---------"+userid);
						System.out.println("密码---------"+eventdes);
					
						// A zero session id schedules nothing, so FirstActivity is opened only for
						// a non-zero id.
						if(sessionid != 0)
						{
							// Delay of 4000 ms; rn then runs on the thread that owns mhandler's
							// Looper.
							mhandler.postDelayed(rn, 4000);
							
						}
										
					}});
			}});
		
	}

	Runnable rn = new Runnable()
	{
		@Override
		public void run()
		{
			Intent intent = new Intent(Run.this,FirstActivity.class);
	        // setFlags replaces any existing flags with FLAG_ACTIVITY_NEW_TASK alone.
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(intent);
			
		}	
	};
		
	public void StartIntent()
	{
		Intent intent = new Intent();
		intent.setClass(Run.this,ListProActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread constructing the activity, which
	 * is the main thread, so posted Runnables run on the UI thread.
	 */
	public Handler mhandler = new Handler();

	@Override
	protected void onStart()
	{
		super.onStart();
		Log.i(TAG,"Run调用了OnStart方法");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.i(TAG,"Run调用了OnResume方法");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.i(TAG,"Run调用了OnPause方法");
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		Log.i(TAG,"Run调用了OnStop方法");
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		Log.i(TAG,"Run调用了OnRestart方法");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.i(TAG,"Run调用了OnDestroy方法");
	}
}
