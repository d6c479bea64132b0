/*
 * Lists the rows of a query passed in the launching intent as a titled list, and opens the obj
 * activity for the row the user taps. onCreate reads the "Sql" and "Type" extras and opens the
 * database through DBHelper. ShowListView then picks the name column and title from the type and
 * hands the query to ShowListViewInformation, which fills the adapter rows and RootItems in the
 * same order. onListItemClick relies on that shared order to map a tapped position back to a name,
 * and tapping the title closes the activity.
 */
package calsanix.xd;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookIndex extends ListActivity 
{	
	private int COUNT  = 0;                                                                  	
	private String POINT = "Root";  
	private String TYPE;                                                      
	private String SQL;
    private TextView tvTitle;														
    private String sTitle;														
    /**
     * Holds the names of the listed rows in adapter order; each ShowListViewInformation call
     * rebuilds it, and onListItemClick indexes it by position.
     */
    private List<String> RootItems = null;												
    private List<String> DirectItems = null;	
    private List<String> ItemID = null;	
	private Cursor myCursor;       														
	private DBHelper myDBHelper; 														

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);																																							
		// setFullscreen requests the no-title feature, which Android accepts only before content
		// is set, so it has to run before setContentView.
		setFullscreen(); setContentView(R.layout.main_title);          					
		Bundle bundle = this.getIntent().getExtras();
		// The "Sql" and "Type" extras are required. If the intent has no extras, bundle is null and
		// onCreate throws.
		SQL = bundle.getString("Sql");
		TYPE = bundle.getString("Type");
		tvTitle = findViewById(R.id.tvTitle);							
		tvTitle.setOnClickListener(new View.OnClickListener() 
		{ public void onClick(View v) { finish(); } });	
		// The database has to be open before ShowListView runs its query.
		initialDB(); ShowListView();
	} 
	
	
	@Override                                                                         
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{  
		// position can index RootItems directly because each cursor row adds one list row and one
		// RootItems entry together, in the same order.
		String sChoose = RootItems.get(position); 	
		Intent intent = new Intent();																		
		intent.setClass(BookIndex.this, obj.class); 														
		Bundle bundle = new Bundle();                                      							
		bundle.putString("Object", sChoose);      																										
		// The query is left empty and Type is fixed to "book"; TypeC forwards this activity's own
		// type, such as "en" or "fan", to obj.
		bundle.putString("Sql", "");
		bundle.putString("Type", "book");
		bundle.putString("TypeC", TYPE);
		intent.putExtras(bundle);                     														
		startActivity(intent); 																			
	} 
	private void ShowListView()
	{                                                                                                                                   		
 	    String colName,direct= "Root";   
 	   
		// A TYPE of "en" reads the en_name column under an English title; any other value, such as
		// "fan", reads the name column. A null TYPE throws here.
		if (TYPE.equals("en"))
		{
			colName = "en_name";  
			sTitle = "meridians and collaterals";    
		}else{
			colName = "name";       
			sTitle = "經\t絡";    
			}
		// direct is "Root", so ShowListViewInformation looks the column up by name instead of
		// reading the first column.
		ShowListViewInformation(SQL,direct,colName);	
        tvTitle.setVisibility(View.VISIBLE); 
        tvTitle.setTextSize(33); 
    	tvTitle.setText(sTitle);
    	POINT= "Root";                                                                               
	}	
     private void ShowListViewInformation(String SQL,String direct,String ColumnName) 								
       {    
		int nameIndex = 0; 		
		RootItems = new ArrayList<String>();                                                
		DirectItems = new ArrayList<String>(); 	
  		ArrayList<HashMap<String, Object>> aryList = new ArrayList<HashMap<String, Object>>();        		
        DirectItems.add(direct);                                                  				
        myCursor=myDBHelper.Select(SQL);   
        // With direct equal to the string "null", nameIndex stays 0 and the loop reads the first
        // column.
        if (direct.equals("null"))
        {
         ArrayAdapter<String> fileList = new ArrayAdapter<String>(this, R.layout.file_row, RootItems);
         setListAdapter(fileList);	
        }
        else
        { nameIndex = myCursor.getColumnIndex(ColumnName); }                          						
        // Rows are read only when the cursor already sits on its first row; a cursor still
        // positioned before it leaves the list empty.
        if ((myCursor != null) && myCursor.isFirst()) 													
		 {                                                                                              			
		   do                                                                                           			
	 	   { 																						
	   		HashMap<String, Object> item = new HashMap<String, Object>();                              	
  		    // Every row gets the same title drawable as its image.
  		    item.put("ItemBG", R.drawable.title);                                               		
	   		item.put("ItemText", myCursor.getString(nameIndex));                               				
	   		aryList.add(item);                                                                   		
	   		RootItems.add(myCursor.getString(nameIndex)); 						
     	   }while (myCursor.moveToNext());                                                           			
		 }                                                                                              			
		 // Cursor and helper are closed as soon as the rows have been copied into aryList, so any
		 // later query would need the database opened again.
		 myCursor.close(); myDBHelper.close();
		  // Keys and view ids pair up by position: ItemBG goes to ItemImage and ItemText goes to
		  // ItemText. This adapter replaces any adapter set earlier in the method.
		  SimpleAdapter mSchedule = new SimpleAdapter(this, aryList, R.layout.file_row, 				
			  new String[] { "ItemBG", "ItemText"},                        								
			  new int[] { R.id.ItemImage, R.id.ItemText});                         								
		  this.setListAdapter(mSchedule);                                                               
	}    
    private void initialDB()																	
	{ 																								
     // A failure to create the database is only printed, and opening is still attempted; an
     // SQLException from opening propagates out of onCreate.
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
     requestWindowFeature(Window.FEATURE_NO_TITLE); 											
   	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }
	
}
