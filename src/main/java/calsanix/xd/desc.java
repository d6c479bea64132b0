/*
 * Shows the description of one point row, with an optional picture, as a list. onCreate reads the
 * ID, Desc and Type extras and opens the database. ShowListView then builds a query filtered by
 * name and id, choosing the English or default description column from Type.
 * ShowListViewInformation turns each result row into an image id, looked up in PIC by the txnid
 * column, plus a text with doubled newlines removed, and then closes the cursor and helper. Desc
 * is also shown as the title, and tapping the title closes the screen.
 */
package calsanix.xd;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class desc extends ListActivity 
{ 
	
	/**
	 * Drawable ids indexed by the numeric txnid column; each meridian image is followed by its
	 * numbered images. For example, txnid "4" selects R.drawable.li_meridian, the fifth entry.
	 */
	private static int[] PIC = {
	    R.drawable.lu_meridian, R.drawable.lu_01, R.drawable.lu_02, R.drawable.lu_03,
		R.drawable.li_meridian, R.drawable.li_01, R.drawable.li_02, R.drawable.li_03,
		R.drawable.li_04, R.drawable.li_05, R.drawable.li_06,
		R.drawable.st_meridian, R.drawable.st_01, R.drawable.st_02, R.drawable.st_03,
		R.drawable.st_04, R.drawable.st_05, R.drawable.st_06, R.drawable.st_07, R.drawable.st_08, 
		R.drawable.sp_meridian, R.drawable.sp_01, R.drawable.sp_02, R.drawable.sp_03,
		R.drawable.sp_04, R.drawable.sp_05,
		R.drawable.ht_meridian, R.drawable.ht_01, R.drawable.ht_02, R.drawable.ht_03,
		R.drawable.si_meridian, R.drawable.si_01, R.drawable.si_02, R.drawable.si_03,
		R.drawable.si_04, R.drawable.si_05,
		R.drawable.bl_meridian, R.drawable.bl_01, R.drawable.bl_02, R.drawable.bl_03, 
		R.drawable.bl_04, R.drawable.bl_06, R.drawable.bl_07, R.drawable.bl_08, R.drawable.bl_09,
		R.drawable.ki_meridian, R.drawable.ki_01, R.drawable.ki_02, R.drawable.ki_03, 
		R.drawable.ki_04, R.drawable.ki_05,
		R.drawable.pc_meridian, R.drawable.pc_01, R.drawable.pc_02,R.drawable.pc_03, R.drawable.pc_04,
		R.drawable.tw_meridian, R.drawable.tw_01, R.drawable.tw_02, R.drawable.tw_03, 
		R.drawable.tw_04, R.drawable.tw_05, R.drawable.tw_06,
		R.drawable.gb_meridian, R.drawable.gb_01, R.drawable.gb_02, R.drawable.gb_03, 
		R.drawable.gb_04, R.drawable.gb_05, R.drawable.gb_06,R.drawable.gb_07,R.drawable.gb_08,
		R.drawable.gb_09,R.drawable.gb_10,
		R.drawable.lr_meridian, R.drawable.lr_01, R.drawable.lr_02, R.drawable.lr_03, 
		R.drawable.lr_04, R.drawable.lr_05,
		R.drawable.cv_meridian, R.drawable.cv_01, R.drawable.cv_02, R.drawable.cv_03, 
		R.drawable.cv_04, 
		R.drawable.gv_meridian, R.drawable.gv_01, R.drawable.gv_02, R.drawable.gv_03
	}; 
   
	/**
	 * Sets the length of the tiles array allocated in onCreate.
	 */
	private static int tilesCount = 72;
	
	private Bitmap[] tiles;
	
	private String TABLE_NAME = "earth";		
	private String DESC;  
	private String ID;
	private String TYPE;
	private TextView tvDesc;
    private TextView tvTitle; 
	private List<String> RootItems = null;
	private List<String> DirectItems = null;
	private Cursor myCursor;       														
	private DBHelper myDBHelper; 														
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
	 super.onCreate(savedInstanceState);
	 setFullscreen(); setContentView(R.layout.main_desc);  
	 Bundle bundle = this.getIntent().getExtras(); 
	 // All three extras are read without checks, and a missing bundle throws here; a Type of "en"
	 // later selects English text.
	 ID = bundle.getString("ID"); 
	 DESC = bundle.getString("Desc");
	 TYPE = bundle.getString("Type");
	 tiles = new Bitmap[tilesCount];
	 loadPic();
	 tvTitle = findViewById(R.id.tvTitle); 
	 // The database must be open before ShowListView queries it.
	 initialDB();
	 ShowListView();
	 tvTitle.setOnClickListener(new View.OnClickListener() 
	  { public void onClick(View v) { finish(); } }); 
	}

	
	private void loadPic()
	 {
     } 
	 
	private void ShowListView()
	{                                                                                                                                   
		String colName;                             
		String direct; 
		String sql;
		// The chosen column name serves twice: once in the query text and again to find the text
		// column in the cursor.
		if (TYPE.equals("en"))
		 colName = "en_desc"; 	
		else 
		 colName = "desc"; 	
		 direct= "Third";   
		// Both values pass through quoteLiteral, so a Desc of O'x becomes name='O''x'. Selecting
		// txnid alongside the text gives each row its picture index.
		sql = "select "+colName+",txnid from point where name='"+quoteLiteral(DESC) +"' and id='"+quoteLiteral(ID)+"'";                                                                 
		ShowListViewInformation(sql,direct,colName);	
		tvTitle.setTextSize(33); 
    	// The title shows the Desc extra as it was passed, not the escaped form.
    	tvTitle.setText(DESC);

	}	
	private void ShowListViewInformation(String SQL,String direct,String ColumnName) 								
	{    
		int descIndex,txnidIndex; 		
		RootItems = new ArrayList<String>();                                                
		DirectItems = new ArrayList<String>(); 	
  		ArrayList<HashMap<String, Object>> aryList = new ArrayList<HashMap<String, Object>>();        		
        DirectItems.add(direct);                                                  				
        myCursor=myDBHelper.Select(SQL);   
        // Both column indexes are looked up once, by name, before the loop.
        descIndex = myCursor.getColumnIndex(ColumnName);
        txnidIndex= myCursor.getColumnIndex("txnid");  						
        // Rows are read only when the cursor is already on its first row; otherwise the list stays
        // empty.
        if ((myCursor != null) && myCursor.isFirst()) 													
		 {                                                                                              			
		   do                                                                                           			
	 	   { 																						
	   		HashMap<String, Object> item = new HashMap<String, Object>(); 
  			String txnid = myCursor.getString(txnidIndex); 
  			// A txnid that is null, empty or a single space gives no image. Any other value must
  			// parse as an int within PIC's bounds, or parseInt or the array access throws.
  			if (txnid!=null && !txnid.equals(" ") && !txnid.equals("") )
  			  item.put("ItemBG", PIC[Integer.parseInt(txnid)]);                                               		
  		    else
  		      item.put("ItemBG", "");
	   		// Each pair of consecutive newlines is removed: "a\n\nb" becomes "ab", and "a\n\n\nb"
	   		// becomes "a\nb".
	   		item.put("ItemText", eregi_replace("(\n\n)","",myCursor.getString(descIndex)) );                               				
	   		aryList.add(item);                                                                   		
     	   }while (myCursor.moveToNext());                                                           			
		 }                                                                                              			
		 // Because both are closed here, the helper is no longer open while the list is shown.
		 myCursor.close(); myDBHelper.close();
		  // Uses the file_row_desc layout; ItemBG maps to ItemImage and ItemText maps to ItemText
		  // by array position.
		  SimpleAdapter mSchedule = new SimpleAdapter(this, aryList, R.layout.file_row_desc, 				
			  new String[] { "ItemBG", "ItemText"},                        								
			  new int[] { R.id.ItemImage, R.id.ItemText});                         								
		  this.setListAdapter(mSchedule);                                                               
	}    
		 
	// quotes are doubled so the value stays inside the SQL string literal
	private static String quoteLiteral(String s)
	{
     // String.valueOf turns a null argument into the text "null" before quoting; for example, it's
     // becomes it''s.
     return String.valueOf(s).replace("'", "''");
	}

	/**
	 * Replaces every match of strF in strS with strT. A case-insensitive search first checks
	 * whether any match exists, while the replacement itself uses strF as written. If nothing
	 * matches, the input is returned unchanged.
	 */
	private Object eregi_replace(String strF, String strT,String strS) 
	{ 
     String strR; 
     Pattern p = Pattern.compile("(?i)" + strF); 
     Matcher m = p.matcher(strS); 
     if (m.find()) 
      strR = strS.replaceAll(strF, strT); 
     else 
      strR = strS; 
     return strR; 
    }
	
	
	private void initialDB()																	
	{ 																								
     // If creating the database fails, the error is printed and opening is tried anyway; an
     // SQLException from opening is rethrown out of onCreate.
     myDBHelper = new DBHelper(this); 															
     	try																						
		 { myDBHelper.createDataBase(); } 														
     	catch (IOException e) 																	
		 { e.printStackTrace(); } 																
     	    try																					
			{ myDBHelper.openDataBase(); } 														
			catch(SQLException sqle)															
     		{ throw sqle; } 																	
	} 																							
	private void setFullscreen() 																
	{ 																							
     // This runs before setContentView in onCreate, as the no-title request requires.
     requestWindowFeature(Window.FEATURE_NO_TITLE); 											
   	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }		
	
	
	/**
	 * Lays out an image and then a text horizontally, both built from the same attributes, under a
	 * default button background so that the whole row is clickable and focusable. As a non-static
	 * inner class, each instance belongs to an enclosing desc.
	 */
	public class ImageTextButton extends LinearLayout                                                                          // button showing an image beside a text
	{
		private ImageView mImage;
		private TextView mText;
		public ImageTextButton(Context context, AttributeSet attribute)
		{
			super(context, attribute);
			mImage = new ImageView(context, attribute);
			mImage.setPadding(0, 0, 0, 0);              
			mText = new TextView(context, attribute);
			mText.setGravity(Gravity.CENTER_HORIZONTAL);
			mText.setPadding(0, 0, 0, 0);
			setClickable(true); 
			setFocusable(true);
			setBackgroundResource(android.R.drawable.btn_default);
			setOrientation(HORIZONTAL);
			addView(mImage);
			addView(mText); 
		}
	}
		
}
