/*
 * Lets the user search rows of the point table either by point name or by symptom text, then opens
 * obj with the resulting query. Two labels act as tabs: each sets TYPE to 1 or 2, restyles itself
 * and changes the hint and title. The search button reads the input, builds an SQL LIKE query for
 * the chosen mode and passes it in the intent extras along with the raw input. Tapping the title
 * closes the activity.
 */
package calsanix.xd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Search extends Activity implements View.OnClickListener                  
{
	private Button btSearch;
	private EditText etSearch;
    private TextView tvXueWei;
    private TextView tvZZ;
    private TextView tvTitle;
	/**
	 * A value of 1 searches point names and 2 searches symptom text; only the two labels change
	 * it, and it starts at 1 to match the initial styling.
	 */
	private int TYPE = 1;
	
	private String sSearch;
	private String sObject;
	private String sql;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		setFullscreen();
		setContentView(R.layout.search); 
		btSearch = findViewById(R.id.btSearch);
		btSearch.setOnClickListener(this); 
		tvXueWei =  findViewById(R.id.tvXueWei);
		tvZZ = findViewById(R.id.tvZZ);
		// The name label starts out bold, italic, underlined and black, marking mode 1 as the
		// selected one.
		tvXueWei.setText(Html.fromHtml("<font color=\"#000000\"><b><i><u>穴 位</u></i></b></font>"));
		tvZZ.setOnClickListener(this);
		tvXueWei.setOnClickListener(this);
		etSearch = findViewById(R.id.etSearch);
		etSearch.setHint("请输入穴位~~");
		tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setOnClickListener(new View.OnClickListener() 
        { public void onClick(View v) { finish(); } }); 
	} 
	public void onClick(View v)                                                                                 
	{
	 // Both labels and the button share this listener, so the view id decides the action.
	 switch (v.getId()) 
	 {
		case R.id.tvXueWei:                                                                                    
		 TYPE = 1;                                                                                             
		 tvTitle.setText("穴\t位\t查\t询"); 
		 // The selected label gets the HTML styling and the other is reset to plain text, so only
		 // one of them looks chosen.
		 tvXueWei.setText(Html.fromHtml("<font color=\"#000000\"><b><i><u>穴 位</u></i></b></font>"));
		 tvZZ.setText("症  状");
		 tvXueWei.setFocusable(false);
		 etSearch.setHint("请输入穴位~~");
		break;
		case R.id.tvZZ:                                                                                        
		 TYPE = 2;                                                                                             
		 tvTitle.setText("症\t状\t查\t询");
		 tvZZ.setText(Html.fromHtml("<font color=\"#000000\"><b><i><u>症  状</u></i></b></font>"));
		 tvXueWei.setText("穴 位");
		 tvZZ.setFocusable(false);
 		 etSearch.setHint("请输入症状~~");
 		break;                                                                                              
		case R.id.btSearch:                  
			   gsbSearch();                                                                                  
		break;                                                                                         
		default: break; 
	 }	 
	} 
	
	private void gsbSearch()                                                                               
	{ 
	  sSearch = etSearch.getText().toString();                                                           
	  // quotes are doubled so the input stays inside the SQL string literal
	  String sEscaped = sSearch.replace("'", "''");
      if (this.TYPE==1)                                                                                 
      {
    	 // For example, the input 合谷 gives "select * from point where name_jian like '%合谷%'". An
    	 // empty input gives '%%', which matches every non-null name_jian.
    	 sql = "select * from point where name_jian like '%"+sEscaped+"%'";
    	 // sObject keeps the raw input rather than the escaped text, because it is passed on as the
    	 // "Object" label.
    	 sObject = sSearch;
      }else if (this.TYPE == 2){   
  	       // The input must appear in desc_jian after the text 主治 and before 配伍, in that order;
  	       // for example, 头痛 gives like '%主治%头痛%配伍%'.
  	       sql = "select * from point where desc_jian like '%主治%"+sEscaped+"%配伍%'";
    	   sObject = sSearch;    	   
    }else 
     if (sSearch.length()==0)
     {
   	  sql = "select * from point ";
   	  sObject = "查询所有穴位";  
     }                                                                                                     
     // sql and sObject are fields, so gsbHandlerSearch reads sObject from the state set just
     // above.
     gsbHandlerSearch(sql);                                                                                
	}

	 
	private void gsbHandlerSearch(String sql)                                                              
	{ 
		// Type "search" and TypeC "fan" are fixed whatever the mode; only Object and Sql change
		// between searches.
		Intent iBook = new Intent(Search.this, obj.class);                               
		Bundle bundle = new Bundle();  
		bundle.putString("Object", sObject);
		bundle.putString("Sql", sql);                              	                                                
		bundle.putString("Type", "search");                                                                
		bundle.putString("TypeC", "fan");                                                                
		iBook.putExtras(bundle);                                                                           
		startActivity(iBook);                                                                              
	} 
	private void setFullscreen() 
	{ 
     // This has to run before setContentView in onCreate, because the no-title feature can only be
     // requested before content is added.
     requestWindowFeature(Window.FEATURE_NO_TITLE);                                                         
     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,                                       
      WindowManager.LayoutParams.FLAG_FULLSCREEN);                                                          
    }                                                                                                       
	
}
