/*
 * Shows the main menu of three image buttons and launches the matching screen for each one. The
 * two book buttons both start BookIndex with the same query over the meridian table. They differ
 * only in the Type extra, "fan" or "en", which BookIndex uses to choose the name column and the
 * title. The search button starts Search with no extras.
 */
package calsanix.xd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

public class calsanix_2 extends Activity implements View.OnClickListener 
{ 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{ 
	 super.onCreate(savedInstanceState); 
	 setContentView(R.layout.main); 
	 // setFullscreen only sets the window flag and requests no feature, so it can be called after
	 // setContentView.
	 setFullscreen(); 
	 ImageButton ibIndex = findViewById(R.id.ibBook);
	 ibIndex.setOnClickListener(this);
	 ImageButton ibSearch = findViewById(R.id.ibSearch);
	 ibSearch.setOnClickListener(this);
	 ImageButton ibIndex_jian = findViewById(R.id.ibBook_jian);
	 ibIndex_jian.setOnClickListener(this);
	} 
	
	public void onClick(View v) 																			
	{  
	 // All three buttons share this listener, and any other id falls to default and does nothing.
	 switch (v.getId()) 																					
	 {																									
	  case R.id.ibBook:																					
		  Intent iBook = new Intent(calsanix_2.this, BookIndex.class);                                     
		  Bundle bundle = new Bundle();  																
 		  // BookIndex reads both Sql and Type with no fallback, so each launch must supply both
 		  // extras.
 		  bundle.putString("Sql", "select * from meridian ");                                                             
  		  bundle.putString("Type", "fan");                                                             
		  iBook.putExtras(bundle);																		
		  startActivity(iBook);																			
		break;																							
	  case R.id.ibBook_jian:
		  Intent iBook_jian = new Intent(calsanix_2.this, BookIndex.class);                                     
		  Bundle bundle1 = new Bundle();  																
 		  bundle1.putString("Sql", "select * from meridian ");                                                             
		  // This is the only value that differs from the ibBook case; "en" switches BookIndex to
		  // the en_name column and an English title.
		  bundle1.putString("Type", "en");                                                             
		  iBook_jian.putExtras(bundle1);																		
		  startActivity(iBook_jian);																			
		break;
	  case R.id.ibSearch:																				
		  Intent iSearch = new Intent(calsanix_2.this, Search.class);                                     
		  startActivity(iSearch);																			
		break;																								
	  default:																							
	   break;																							
	 } 																									
	} 																									
	                                                                                                    
	private void setFullscreen() 																		
	{ 																									
	 getWindow().setFlags                                                                               
	 (WindowManager.LayoutParams.FLAG_FULLSCREEN,                                                       
	  WindowManager.LayoutParams.FLAG_FULLSCREEN);                                                      
	}                                                                                                   
	
}
