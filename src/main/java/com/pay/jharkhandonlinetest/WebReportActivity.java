package com.pay.jharkhandonlinetest;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class WebReportActivity extends AppCompatActivity {
    ProgressBar webProgress;
    WebView examView;
    CardView printCard;
    ImageView back;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_report);
        getSupportActionBar().hide();
        webProgress = findViewById(R.id.webProgress);
        examView = findViewById(R.id.examView);
        printCard = findViewById(R.id.printCard);
        back = findViewById(R.id.back);
        // Stays hidden until PQClient.onPageStarted shows it.
        webProgress.setVisibility(View.GONE);

        if (getIntent().getExtras()!=null){
            url = getIntent().getStringExtra("url");
            System.out.println(url);
        }
        examView.setWebViewClient(new MyWebViewClient());
        examView.getSettings().setJavaScriptEnabled(true);
        examView.setWebViewClient(new PQClient());
        examView.loadUrl(url);
        printCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createWebPrintJob(examView);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Keeps every clicked link inside the WebView by loading it itself and returning true, which
     * cancels the default handling.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Builds a print job from whatever the WebView currently shows; the default PrintAttributes
     * leave paper size and orientation to the system print dialog.
     */
    private void createWebPrintJob(WebView webView) {

        PrintManager printManager = (PrintManager) this
                .getSystemService(Context.PRINT_SERVICE);

        PrintDocumentAdapter printAdapter =
                webView.createPrintDocumentAdapter();

        // The job name is the app name followed by " Print Test".
        String jobName = getString(R.string.app_name) + " Print Test";

        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
        
    }

    /**
     * Checks each link's scheme in order, and the first matching branch wins. External schemes are
     * handed to other apps and the WebView then steps back; anything else is loaded in place.
     */
    public class PQClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            if (request.getUrl().toString().startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(request.getUrl().toString()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                } catch (Exception e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                }
                // After handing the link off, the WebView steps back one history entry; returning
                // true stops it from loading the tel: link itself.
                examView.goBack();
                return true;
            }else  if(request.getUrl().toString().startsWith("mailto:")) {
                try {
                    // ACTION_SENDTO with a mailto: URI is answered only by apps that send messages
                    // to an address.
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(request.getUrl().toString()));
                    startActivity(sendIntent);
                }catch (ActivityNotFoundException e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                } catch (Exception e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                }
                examView.goBack();
                return true;
            }else if(request.getUrl().toString().startsWith("gbwhatsapp:")) {

                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                }
                examView.goBack();
                return true;

            }else if(request.getUrl().toString().startsWith("whatsapp:") || request.getUrl().toString().startsWith("intent://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(request.getUrl().toString()));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // The intent is started only when some installed app resolves it; otherwise
                    // the link is dropped, but goBack still runs.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                } catch (Exception e) {
                    Log.e("TAG", "Web Call. Error: ", e);
                }
                examView.goBack();
                return true;
            } else if (request.getUrl() != null && request.getUrl().toString().startsWith("whatsapp://")) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()))
                        .addCategory(Intent.CATEGORY_BROWSABLE));
                return true;
            } else  if(request.getUrl().toString().contains("mailto:")) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()))
                        .addCategory(Intent.CATEGORY_BROWSABLE));
                return true;
            }else {
                // All other links load in the same WebView; returning true stops it from loading
                // them a second time.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown for each page load and hidden again in onPageFinished.
            webProgress.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            webProgress.setVisibility(View.GONE);

            // This call inject JavaScript into the page which just finished loading.
            examView.loadUrl("javascript:(function(){ " +
                    "document.getElementById('android-app').style.display='none';})()");

        }
    }
}
