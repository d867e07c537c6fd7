/*
 * Hosts a web portal in a WebView and adds device controls around it: a menu for navigation,
 * orientation, screen brightness and screen-off timeout, plus file downloads into an app folder.
 * onCreate backs up the system brightness and timeout, builds two reusable dialogs that write new
 * values straight into system settings, and wires WebView callbacks that track zoom, restore
 * scroll position and fire pending button clicks once a page has loaded. A private file holds
 * zoom, orientation, last URL, scroll position, brightness and timeout; it is read on create and
 * resume and written on stop. onStop and onDestroy put the backed-up system values back, so the
 * app's values apply only while it is in front.
 */
package de.alravik.smart.timeview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

  public class MainActivity extends Activity {
  	final Activity activity = this;
  	
    //settings
  	public float webviewScale = 0;
  	/**
  	 * Gate for recording zoom: false while a page is loading, true once it has finished, so only
  	 * zoom changes made after load reach webviewScale.
  	 */
  	public boolean userScale = false;
    static final String webUrl="http://portal.example";

    //download management stuff
	BroadcastReceiver onComplete=null;
    public static final String companyFolder="ExampleCo";
    public static final String appFolder="TimeView";
    private String downloadedFile = null;
    private String downloadedMime = null;
    //last page state and pending button clicks
    private String lastVisitedUrl=null;
    /**
     * Scroll position read from the settings file; onPageFinished applies it after every page load
     * until readAppSettings replaces it.
     */
    private int lastScrollPosX=0;
    private int lastScrollPosY=0;
    /**
     * Pending button clicks: set by the menu before logOut, then consumed and cleared by the next
     * onPageFinished.
     */
    private boolean switchToWebTs=false;
    private boolean switchToTimeView=false;

    //backup system settings and change them to app default values on start
    //and backup app default values and switch to system settings values on stop
    private int systemScreenOffTimeout = 15;
	private int systemScreenBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    private int systemScreenBrightness = 1;
    /**
     * App values in force while the activity is shown; the timeout is in milliseconds when set
     * from the dialog, and brightness runs 0 to 255.
     */
    public int screenOffTimeout = 15;
    public int screenBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    public int screenBrightness = 255;

    //additional UI stuff for timeout and brightness settings
    public Dialog brightnessDlg;
    public Dialog timeoutDlg;

  	/**
  	 * Always ends with a slash so callers can append a file name directly; with mounted external
  	 * storage the path is absolute under its root, otherwise it is the relative
  	 * "ExampleCo/TimeView/".
  	 */
  	public final String getAppFolder() {
  		String path;
  		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
  			path=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+MainActivity.companyFolder+"/"+MainActivity.appFolder+"/";
  		} else {
  			path=MainActivity.companyFolder+"/"+MainActivity.appFolder+"/";
  		}
  		return path;
  	}

	@Override
  	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
  		setContentView(R.layout.activity_main);
  		
        //read settings (app settings for use on start)
  		readAppSettings();

        //read and backup current (system) settings
        ContentResolver cResolver = getApplicationContext().getContentResolver();
        // The system values are backed up here, before setScreenBrightness and setScreenTimeout
        // first overwrite them further down.
        try {
            systemScreenBrightnessMode = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch(Settings.SettingNotFoundException snfe) {
            snfe.printStackTrace();
        }
        try {
            systemScreenBrightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch(Settings.SettingNotFoundException snfe) {
            snfe.printStackTrace();
        }
        try {
            systemScreenOffTimeout = Settings.System.getInt(cResolver , Settings.System.SCREEN_OFF_TIMEOUT);
        } catch(Settings.SettingNotFoundException snfe) {
            snfe.printStackTrace();
        }

        //preconfigure brightness dialog / dialog-box
        AlertDialog.Builder brightnessDlgBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.battery_brightness, null);
        // hide() rather than dismiss keeps the prebuilt dialog so the menu can show the same
        // instance again.
        DialogInterface.OnClickListener brightnessOkListener = new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                brightnessDlg.hide();
            }
        };
        brightnessDlgBuilder.setTitle(R.string.app_brightness_slider_text);
        brightnessDlgBuilder.setPositiveButton(R.string.app_battery_brightness_ok, brightnessOkListener);
        brightnessDlgBuilder.setView(layout);
        brightnessDlg = brightnessDlgBuilder.create();

        //setup brightness slider-bar
        SeekBar seekBar = (SeekBar) layout.findViewById(R.id.battery_brightness_slider);
        // Progress is set before the listener is attached, so this does not fire
        // onProgressChanged; the next line applies the stored brightness, always in manual mode
        // here, whatever mode was stored.
        seekBar.setProgress(screenBrightness);
        setScreenBrightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, screenBrightness);

        //configure seekbar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each slider move writes manual mode and the new level into system settings at
                // once, which also updates screenBrightness for the next save.
                setScreenBrightness(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //preconfigure battery saver timeout dialog-box
        AlertDialog.Builder timeoutDlgBuilder = new AlertDialog.Builder(this);
        View timeoutLayout = inflater.inflate(R.layout.battery_timeout, null);
        DialogInterface.OnClickListener timeoutOkListener = new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                timeoutDlg.hide();
            }
        };
        timeoutDlgBuilder.setTitle("Timeout");

        //preselect radiobutton-group element
        RadioGroup radioGroup = (RadioGroup) timeoutLayout.findViewById(R.id.buttonGroup);
        // Applies the stored timeout, then checks the matching button before the listener is
        // attached so the preselection does not call setScreenTimeout again; a value matching no
        // case, such as the field's initial 15, leaves every button unchecked.
        setScreenTimeout(screenOffTimeout);
        switch(screenOffTimeout) {
            case 15000:
                ((RadioButton)timeoutLayout.findViewById(R.id.button15s)).setChecked(true);
                break;
            case 30000:
                ((RadioButton)timeoutLayout.findViewById(R.id.button30s)).setChecked(true);
                break;
            case 60000:
                ((RadioButton)timeoutLayout.findViewById(R.id.button60s)).setChecked(true);
                break;
            case 120000:
                ((RadioButton)timeoutLayout.findViewById(R.id.button120s)).setChecked(true);
                break;
            case 300000:
                ((RadioButton)timeoutLayout.findViewById(R.id.button300s)).setChecked(true);
                break;
            case 6000000:
                ((RadioButton)timeoutLayout.findViewById(R.id.button6000s)).setChecked(true);
                break;
        }

        //setup group listener
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button to a timeout in milliseconds, for example button60s gives
                // 60000, which is written to system settings and kept in screenOffTimeout.
                switch(checkedId) {
                    case R.id.button15s:
                        setScreenTimeout(15000);
                        break;
                    case R.id.button30s:
                        setScreenTimeout(30000);
                        break;
                    case R.id.button60s:
                        setScreenTimeout(60000);
                        break;
                    case R.id.button120s:
                        setScreenTimeout(120000);
                        break;
                    case R.id.button300s:
                        setScreenTimeout(300000);
                        break;
                    case R.id.button6000s:
                        setScreenTimeout(6000000);
                        break;
                }
            }
        });

        //finalize dialog-box
        timeoutDlgBuilder.setPositiveButton(R.string.app_battery_brightness_ok, timeoutOkListener);
        timeoutDlgBuilder.setView(timeoutLayout);
        timeoutDlg = timeoutDlgBuilder.create();

        //configure actionbar
  		try {
  			this.getActionBar().setDisplayShowHomeEnabled(true);
  		} catch(NullPointerException npe) { }
  		try { 
	  		this.getActionBar().setHomeButtonEnabled(true);
  		} catch(NullPointerException npe) { }  		
  		// Forces ViewConfiguration.hasPermanentMenuKey() to report false, so the action bar shows
  		// its overflow button even on devices with a menu key; any reflection failure is ignored
  		// and the default behavior stays.
  		try {
		    ViewConfiguration config = ViewConfiguration.get(this);
		    Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
		    if(menuKeyField != null) {
		        menuKeyField.setAccessible(true);
		        menuKeyField.setBoolean(config, false);
		    }
		} catch (Exception ex) { }

  		//check if download folder exists and create it if needed
  		File f = new File(getAppFolder()); 
        if(!f.exists()) {
        	boolean success = f.mkdirs();
        	if(!success) Log.i("No dir", "Can't create dirs");
        } 

        //download callback and opening downloaded file
        onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {
            	Intent i = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(new File(getAppFolder()+downloadedFile));
                i.setDataAndType(uri, downloadedMime);
                startActivity(i);
            }
        };
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        //configure web view
        final WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient() {
        	@Override
        	public void onProgressChanged(WebView view, int progress) {
        		// Title shows load progress, for example "Loading (45%)", and the app name again
        		// at 100 percent, which is also when zoom recording is re-enabled.
        		activity.setTitle(getResources().getString(R.string.app_loading)+" ("+Integer.toString(progress)+"%)");
        		userScale = false;
        		if(progress==100) {
        			userScale = true;
        			activity.setTitle(R.string.app_name);
        		}
        	}
        });

        webView.setWebViewClient(new WebViewClient() {
        	@Override
        	public void onScaleChanged(WebView view, float oldScale, float newScale) {
        		// Scale changes during loading come from the page layout, not the user, so they
        		// are ignored and webviewScale keeps the last user zoom.
        		if(userScale) {
        			Log.i("ScaleSet0:",Integer.toString((int)newScale));
        			webviewScale=newScale;
        			super.onScaleChanged(view, oldScale, newScale);
        		}
        	}

        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		userScale = false;
        	}
        	
        	public void onPageFinished(WebView view, String url) {
        		userScale = true;
        		super.onPageFinished(view, url);
        		// Applies the saved zoom as a percentage, for example 1.5 becomes 150; a
        		// webviewScale of 0 gives 0, which leaves the WebView's default scale.
        		view.setInitialScale((int)(webviewScale * 100));

                //restore last saved scroll position ?
                if(lastVisitedUrl!=null) view.scrollTo(lastScrollPosX, lastScrollPosY);
                lastVisitedUrl=url;

        		//click on TimeView or WebTS button ?
        		if(switchToWebTs) {
        			view.loadUrl("javascript:document.getElementById('WebTs_Btn').click()");
        			switchToWebTs=false;
        		}
        		if(switchToTimeView) {
        			view.loadUrl("javascript:document.getElementById('Login_Btn').click()");
        			switchToTimeView=false;
        		}
        	}

			// error handling in case of a webloading error
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Offers Retry, which reloads the current page, or Ignore, which just closes the
                // dialog; the message joins the description, the error code and a question.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder (MainActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.app_error));
                alertDialog.setIcon(R.drawable.ic_info_outline_white_24dp);
                String msg = getResources().getString(R.string.app_error_desc) + " " + description + "\n";
                msg = msg + getResources().getString(R.string.app_error_code) + " " + Integer.toString(errorCode) + "\n\n";
                msg = msg + getResources().getString(R.string.app_error_question);
                alertDialog.setMessage(msg);
                alertDialog.setPositiveButton(getResources().getString(R.string.app_error_retry), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        WebView webView = (WebView) findViewById(R.id.webview);
                        webView.reload();
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton(getResources().getString(R.string.app_error_ignore), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDlg = alertDialog.create();
                alertDlg.show();
            }

            @Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        		// Returning false keeps every link inside this WebView instead of handing it to
        		// another app.
        		return false;
        	}
        });

        //listen to webview download request -> setup filedownloader receiver
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
	    		// The file name is the text after the last "=" in Content-Disposition, for example
	    		// "attachment; filename=report.pdf" gives "report.pdf"; getName strips any
	    		// directory part, and an empty, "." or ".." result falls back to a name guessed
	    		// from the URL and MIME type.
	    		String[] urlSplit=contentDisposition.split("=");
	    		String fileName=new File(urlSplit[urlSplit.length-1]).getName();
	    		if(fileName.length()==0 || fileName.equals(".") || fileName.equals("..")) {
	    			fileName=URLUtil.guessFileName(url, null, mimeType);
	    		}
        		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        		request.allowScanningByMediaScanner();
        		request.setDescription(Uri.parse(url).getHost());
        		// Passes the portal's WebView cookies and user agent so DownloadManager's separate
        		// request carries the same session as the page.
        		request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(webUrl));
        		request.addRequestHeader("User-Agent", userAgent);
        		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        		request.setDestinationUri(Uri.fromFile(new File(getAppFolder()+fileName)));

        		DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        		dm.enqueue(request);
	        	// Saved for the onComplete receiver, which only sees the broadcast and needs the
	        	// name and type to open the file.
	        	downloadedFile = fileName;
	        	downloadedMime = mimeType;
            }
        });

  		//load time monitor web app
		webView.loadUrl(webUrl);
  	}

    /*
        Brightness mode - 0: manual, otherwise: automatic
        Brightness value - 0 (black) to 255 (full)
    */
    private void setScreenBrightness(int brightnessMode, int brightnessValue) {
        // Only the manual constant selects manual mode; any other value writes automatic, yet the
        // raw argument is kept in screenBrightnessMode, so it is saved as passed.
        switch(brightnessMode) {
            case Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL:
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                break;
            default:
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                break;
        }
        // Clamps to the 0 to 255 range before storing and writing, for example 300 becomes 255 and
        // -5 becomes 0.
        if(brightnessValue<0) brightnessValue=0;
        if(brightnessValue>255) brightnessValue=255;
        this.screenBrightnessMode=brightnessMode;
        this.screenBrightness=brightnessValue;
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
    }

    /*  set battery saver timeout in milliseconds
    */
    private void setScreenTimeout(int screenOffTimeout) {
        // Writes the field and the system setting together, so restoring system values in onStop
        // also overwrites this field; saveAppSettings must run first.
        this.screenOffTimeout=screenOffTimeout;
        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenOffTimeout);
    }

  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		//Inflate the menu; this adds items to the action bar if it is present.
  		getMenuInflater().inflate(R.menu.actionbar_menu, menu);
  		return true;
  	}
  	 
  	@Override
  	public boolean onMenuOpened(int featureId, Menu menu){
    	// Only the menu class named MenuBuilder is handled; its setOptionalIconsVisible is called
    	// through reflection so overflow items show their icons, and any failure just leaves icons
    	// hidden.
    	if(featureId == Window.FEATURE_ACTION_BAR && menu != null && menu.getClass().getSimpleName().equals("MenuBuilder")){
	        try {
	            Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
	            m.setAccessible(true);
	            m.invoke(menu, true);
	        } catch(NoSuchMethodException e){
	        } catch(Exception e){
	        }
    	}
    	return super.onMenuOpened(featureId, menu);
  	}
  	
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  		boolean result = false;
  		final WebView webView = (WebView) findViewById(R.id.webview);
  		// Back steps through the WebView history first; only with no history left does it fall
  		// through to the default, which leaves the activity.
  		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
  			webView.goBack();
  			result = true;
  		} else {
  			result = super.onKeyDown(keyCode, event);
  		}
  		
  		return result;
  	}

    //saving application settings
  	public void saveAppSettings() {
  		try {
  			final WebView webView = (WebView) findViewById(R.id.webview);
	  		// Writes one value per line in a fixed order: scale, requested orientation, last URL
	  		// (empty when null), scroll X, scroll Y, brightness, brightness mode, timeout;
	  		// readAppSettings relies on the same order.
	  		FileOutputStream fos = openFileOutput("webView", Context.MODE_PRIVATE);
	  		fos.write(Float.toString(webviewScale).getBytes());
	  		fos.write("\n".getBytes());
	  		fos.write(Integer.toString(getRequestedOrientation()).getBytes());
            fos.write("\n".getBytes());
            fos.write((lastVisitedUrl != null ? lastVisitedUrl : "").getBytes());
            fos.write("\n".getBytes());
            fos.write(Integer.toString(webView.getScrollX()).getBytes());
            fos.write("\n".getBytes());
            fos.write(Integer.toString(webView.getScrollY()).getBytes());

            //setup battery saver and brightness settings
            fos.write("\n".getBytes());
            fos.write(Integer.toString(screenBrightness).getBytes());
            fos.write("\n".getBytes());
            fos.write(Integer.toString(screenBrightnessMode).getBytes());
            fos.write("\n".getBytes());
            fos.write(Integer.toString(screenOffTimeout).getBytes());

	  		fos.flush();
	  		fos.close();
  		} catch(FileNotFoundException fnfe) {
  			fnfe.printStackTrace();
  		} catch (IOException e) {
			e.printStackTrace();
		}
  	}

    //reading application settings
  	public void readAppSettings() {
    	try {
    		FileInputStream fis = openFileInput("webView"); 
		    InputStreamReader isr = new InputStreamReader(fis);
		    BufferedReader bufferedReader = new BufferedReader(isr);
		    String line;
		    List<String> lines=new ArrayList<String>();
		    // Reads all lines first, then takes each value only if its line exists, so a shorter
		    // or older file keeps the defaults for the missing entries and a missing file keeps
		    // them all.
		    while ((line = bufferedReader.readLine()) != null) {
		    	lines.add(line);
		    }
		    fis.close();
		    if(lines.size()>0) webviewScale=Float.parseFloat(lines.get(0));
		    if(lines.size()>1) {
                int orientation=Integer.parseInt(lines.get(1));
                // Only the four fixed orientations are restored; any other stored value, such as
                // the sensor mode chosen by the auto menu item, leaves the current orientation.
                switch(orientation) {
                    case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                        this.setRequestedOrientation(orientation);
                        break;
                }
            }
            if(lines.size()>2)  lastVisitedUrl=lines.get(2);
            if(lines.size()>3) lastScrollPosX=Integer.parseInt(lines.get(3));
            if(lines.size()>4) lastScrollPosY=Integer.parseInt(lines.get(4));
            if(lines.size()>5) screenBrightness=Integer.parseInt(lines.get(5));
            if(lines.size()>6) screenBrightnessMode=Integer.parseInt(lines.get(6));
            if(lines.size()>7) screenOffTimeout=Integer.parseInt(lines.get(7));

    	} catch(FileNotFoundException fnfe) {
    		fnfe.printStackTrace();
    	} catch (IOException e) {
			e.printStackTrace();
		}
  	}

    //logout from TimeView ?
    private void logOut(WebView web) {
        // Clicks the logout element with the first id when the page has it, otherwise the one with
        // the second id; the page load this starts is what onPageFinished uses for pending
        // switches.
        web.loadUrl("javascript:var FunctionOne = function () { var elm = document.getElementById('spLogout');var elm1 = document.getElementById('SpanLogout');if( elm !== null ){ elm.click(); }else{ elm1.click(); }};FunctionOne();");
    }

    //call help page from TimeView ?
    private void help(WebView web) {
        // Same fallback between two element ids as logOut, but for the help link.
        web.loadUrl("javascript:var FunctionOne = function () { var elm = document.getElementById('spHelp');var elm1 = document.getElementById('SpanHelp');if( elm !== null ){ elm.click(); }else{ elm1.click(); }};FunctionOne();");
    }

  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		final WebView webView = (WebView) findViewById(R.id.webview);
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        case R.id.action_home:
	        	webView.loadUrl(webUrl);
	            break;
            case R.id.action_timeview:
                // Sets the pending flag before logging out so onPageFinished clicks the login
                // button on the page that follows the logout.
                switchToTimeView=true;
                logOut(webView);
                break;
  			case R.id.action_webts:
  				switchToWebTs=true;
                logOut(webView);
                break;
	        case R.id.action_refresh:
	        	webView.reload();
	            break;
	        case R.id.action_back:
	        	webView.goBack();
	        	break;
	        case R.id.action_forth:
	        	webView.goForward();
	        	break;
	        case R.id.action_dlFolder:
	    		// Asks another app to browse the download folder, passing its file URI with a
	    		// wildcard type.
	    		Intent folderIntent = new Intent(Intent.ACTION_GET_CONTENT);
	    		Uri folderUri = Uri.fromFile(new File(getAppFolder()));
	    		folderIntent.setDataAndType(folderUri, "*/*");
	    		startActivity(folderIntent);
	    		break;
	    	case R.id.action_portrait_top:
	    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    		break;
	    	case R.id.action_portrait_bottom:
	    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
	    		break;
	    	case R.id.action_landscape_left:
	    		// Left maps to reverse landscape and right to normal landscape; these four choices
	    		// survive a restart, the auto choice does not.
	    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
	    		break;
	    	case R.id.action_landscape_right:
	    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    		break;
	    	case R.id.action_display_auto:
	    		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    		break;
            case R.id.action_battery_brightness:
                brightnessDlg.show();
                break;
            case R.id.action_battery_timeout:
                timeoutDlg.show();
                break;
            case R.id.action_help:
                help(webView);
                break;
            case R.id.action_logout:
                logOut(webView);
                break;
            case R.id.action_top:
                // Jumps to the top while keeping the current horizontal scroll.
                webView.scrollTo(webView.getScrollX(),0);
                break;
	        default:
	            break;
	    }
	    // Returns true for every item, including unknown ones, so none are passed on to the
	    // default handling.
	    return true;
  	}

  	// save/restore app settings
	@Override
	protected void onResume() {
		// Reloads the app values because onStop replaced the fields with system values, then
		// applies them again to the system settings.
		readAppSettings();

        //setting values to timeout and brightness on each resume / activate
		setScreenTimeout(screenOffTimeout);
        setScreenBrightness(screenBrightnessMode, screenBrightness);

		super.onResume();
	}

	@Override
  	protected void onStop() {
  		// Saves first, because the two restore calls after it overwrite screenOffTimeout,
  		// screenBrightness and screenBrightnessMode with the backed-up system values.
  		saveAppSettings();
        setScreenTimeout(systemScreenOffTimeout);
        setScreenBrightness(systemScreenBrightnessMode, systemScreenBrightness);
    	super.onStop();
  	}
  	       
  	@Override
  	protected void onDestroy() {
        // Restores the system values again in case the activity is destroyed without passing
        // through onStop's restore.
        setScreenTimeout(systemScreenOffTimeout);
        setScreenBrightness(systemScreenBrightnessMode, systemScreenBrightness);
    	super.onDestroy();
  	}
}
