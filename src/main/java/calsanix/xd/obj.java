/*
 * Shows a list of names read from a local database and opens a detail screen for the one tapped.
 * onCreate reads the object name, SQL, type and language from the launching intent, picks the
 * column to match on, opens the database and then builds the list. For type "book" it queries the
 * points under the named meridian; for any other type it runs the SQL it was given. RootItems and
 * ItemID are filled row by row in the same loop, so a row's position indexes both when it is
 * clicked.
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

public class obj extends ListActivity {
	private TextView tvTitle;
	private DBHelper myDBHelper;
	private Cursor myCursor;
	private String COL; // Column Name
	private String OBJECT; // Object Name
	private String SQL; // SQL Words
	private String TYPE; // Object Type ("book" or other)
	private String TYPEC; // Language Type ("en" or other)

	private String POINT="Root";
	private int COUNT=0;
	
	 private List<String> RootItems = null;
	 private List<String> DirectItems = null;
	 private List<String> ItemID = null;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, so the fullscreen setup comes
		// first.
		setFullscreen();
		
		setContentView(R.layout.main_obj);
		
	    Bundle bundle = getIntent().getExtras();
	    
	    OBJECT = bundle.getString("Object");
		SQL = bundle.getString("Sql");
		TYPE = bundle.getString("Type");
		TYPEC = bundle.getString("TypeC");

		// Language "en" matches meridians by en_name and any other value uses name; TYPEC must be
		// non-null here or this call throws.
		if (TYPEC.equals("en")){
			COL="en_name";	
		}else{
			COL="name";
		}

	    tvTitle = this.findViewById(R.id.tvTitle);	    
	    
	    initialDB();
	    ShowListView();
	  	    
	    // Tapping the title closes this screen and returns to the caller.
	    tvTitle.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v) {
	    		finish();    		
	    	}	
	    }); 			
	}

	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		// Both lists were filled in the same loop, so this position picks the matching name and
		// id.
		String sChoose = RootItems.get(position);
		String sID = ItemID.get(position);
			 Intent intent = new Intent();
	    	
			 intent.setClass(this, desc.class);	    	
			 Bundle bundle = new Bundle();
			
			 bundle.putString("ID", sID);
			 bundle.putString("Desc", sChoose);
			 bundle.putString("Type", TYPEC);
			 intent.putExtras(bundle);
			 startActivity(intent);			        
	 }    

	 private void ShowListView(){
		String asql;	 
		String adirect = "Second";
		String acol = "name";
		
		if(TYPE.equals("book")){
			// Escape single quotes so the object name cannot break out of the SQL literal
			String safeObject = OBJECT == null ? null : OBJECT.replace("'", "''");
			// LIKE with a.id||'%' keeps points whose id starts with the meridian id, e.g. meridian
			// "A" matches points "A1" and "A12", and rows come in descending meridian id order.
			asql = "select b.name,b.id From meridian a,point b where a."+COL+"='" + safeObject + "' and b.id like a.id||'%' order by a.id desc";
		}else{
			asql=SQL;
		}

		ShowListViewInformation(asql,adirect,acol);
		
		tvTitle.setTextSize(33);
  	    tvTitle.setText(OBJECT);
	 }
	 
	 private void ShowListViewInformation(String sql, String direct, String columnname) {
		 SimpleAdapter listItemAdapter;
		 ArrayList<HashMap<String, Object>> aryList = new ArrayList<HashMap<String, Object>>();
		 HashMap<String, Object> map;
		 int nameIndex = 0;
		 int idIndex=0;
		 
		 RootItems  = new ArrayList<String>();
		 ItemID  = new ArrayList<String>();
		 DirectItems  = new ArrayList<String>();
		 DirectItems.add(direct);
		 
		 // The cursor and helper are closed once the list is built, so the rows are copied into
		 // the lists first.
		 myCursor=myDBHelper.Select(sql);
		 		 
		 if (direct.equals("null")) {
			 ArrayAdapter<String> fileList = new ArrayAdapter<String>(this, R.layout.file_row, RootItems);		 
			 setListAdapter(fileList);
		 } else {
			 // Column indexes are looked up once by name and reused for every row.
			 nameIndex=myCursor.getColumnIndex(columnname);
			 idIndex=myCursor.getColumnIndex("id");
		 }

		 // Rows are read only when the cursor exists and already sits on its first row; otherwise
		 // the list stays empty.
		 if (!(myCursor == null) && myCursor.isFirst()) {
			 do { 
				 map = new HashMap<String, Object>();
				 map.put("ItemBG", R.drawable.title);
				 map.put("ItemText", myCursor.getString(nameIndex));
				 ItemID.add(myCursor.getString(idIndex));
				 aryList.add(map);
				 RootItems.add(myCursor.getString(nameIndex));		
			 }while (myCursor.moveToNext());
		 }
		 myCursor.close();
		 // The helper is closed after this single read, so each load needs a fresh initialDB call.
		 myDBHelper.close();
	
		 listItemAdapter = new SimpleAdapter(this,aryList,R.layout.file_row,
				 new String[] {"ItemBG","ItemText"},
				 new int[] {R.id.ItemImage,R.id.ItemText} );
	 
		 setListAdapter(listItemAdapter);
	 }	
	 
	 private void initialDB(){
	    	
	    	myDBHelper =new DBHelper(this);
	        try{
	        	// A failure here is only logged and opening is still attempted; an SQLException
	        	// from opening propagates and ends onCreate.
	        	myDBHelper.createDataBase();
	        }catch(IOException ioe){
	        	ioe.printStackTrace();
	        }
	        try{
	        	myDBHelper.openDataBase();
	        }catch(SQLException sqle){
	        	throw sqle;
	        }
	}

	 private void setFullscreen() {
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
