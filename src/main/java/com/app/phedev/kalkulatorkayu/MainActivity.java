/*
 * Hosts a toolbar with a navigation drawer, a tab strip bound to a ViewPager of four pages, and a
 * separate main_container for the home, about and contribute content. The drawer listener swaps
 * main_container and either hides the pager and tabs or rebuilds and shows them. Each onClick
 * handler looks up an input field, a result field and two radio buttons by id, divides the input
 * by a constant chosen by the checked button, and writes the quotient; the matching clear handler
 * empties both fields. Back must be pressed twice within three seconds to exit, tracked in
 * presstwice. A GoogleApiClient built in onCreate is connected and disconnected around an
 * app-indexing view action in onStart and onStop.
 */
package com.app.phedev.kalkulatorkayu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    DrawerLayout drawerLayout;
    /**
     * Replaced by a fresh adapter each time Home is chosen in the drawer, so it always refers to
     * the adapter currently set on viewPager.
     */
    ViewPagerAdapter viewPagerAdapter;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Shared by every content swap; each use begins a new transaction because a committed
     * transaction cannot be committed again.
     */
    FragmentTransaction fragmentTransaction;
    NavigationView navigationView;

    /**
     * True only during the three seconds after a first back press; a delayed runnable in
     * onBackPressed sets it back to false.
     */
    Boolean presstwice = false;

    /**
     * Turns a missing handler for the intent into a false result instead of an exception, so the
     * caller can try a fallback intent.
     */
    private boolean MyStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar= (Toolbar) findViewById(R.id.toolbar);
        tabLayout= (TabLayout) findViewById(R.id.tabLayout);
        viewPager= (ViewPager) findViewById(R.id.viewPager);

        setSupportActionBar(toolbar);

        drawerLayout= (DrawerLayout) findViewById(R.id.drawer_layout);

        actionBarDrawerToggle= new ActionBarDrawerToggle(this,drawerLayout,toolbar,
                R.string.drawer_open,R.string.drawer_close);

        // The toggle must receive drawer events so that its toolbar icon follows the drawer as it
        // opens and closes.
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

        // Home content lives in main_container, apart from the pager. Navigation items swap only
        // this container. A recreated activity gets its page back from the saved state.
        if (savedInstanceState == null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.main_container, new HomeFragment());
            fragmentTransaction.commit();
        }

        // Pages are added in the order they are swiped through; the same four calls are repeated
        // in the Home drawer case, so any change to the page set must be made in both places.
        viewPagerAdapter= new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragments(new RengFragment(), "Reng");
        viewPagerAdapter.addFragments(new KasoFragment(), "Kasau");
        viewPagerAdapter.addFragments(new BalokFragment(), "Balok");
        viewPagerAdapter.addFragments(new PapanFragment(), "Papan");

        viewPager.setAdapter(viewPagerAdapter);

        // Runs after setAdapter so the tab strip is built from the adapter's pages and stays in
        // step with swipes.
        tabLayout.setupWithViewPager(viewPager);

        // getSupportActionBar is non-null here because setSupportActionBar was called with the
        // toolbar above.
        getSupportActionBar().setTitle("Home");

        navigationView=(NavigationView) findViewById(R.id.navigation_view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Every handled item closes the drawer, and all but the store link replace
                // main_container. Returning true, even for unmatched ids, lets the item show as
                // selected.
                switch (item.getItemId()){
                    // Rebuilds the adapter and rebinds the tabs, then makes the pager and tabs
                    // visible again, since the About and Contribute cases hide them.
                    case R.id.home_id:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_container, new HomeFragment());
                        fragmentTransaction.commit();
                        viewPagerAdapter= new ViewPagerAdapter(getSupportFragmentManager());
                        viewPagerAdapter.addFragments(new RengFragment(), "Reng");
                        viewPagerAdapter.addFragments(new KasoFragment(), "Kasau");
                        viewPagerAdapter.addFragments(new BalokFragment(), "Balok");
                        viewPagerAdapter.addFragments(new PapanFragment(), "Papan");
                        viewPager.setAdapter(viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        getSupportActionBar().setTitle("Home");
                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.about_id:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_container, new AboutFragment());
                        fragmentTransaction.commit();
                        // INVISIBLE keeps the pager's space in the layout, while GONE on the tabs
                        // removes theirs.
                        viewPager.setVisibility(View.INVISIBLE);
                        tabLayout.setVisibility(View.GONE);
                        getSupportActionBar().setTitle("About");
                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.donate_id:
                        fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.main_container, new DonateFragment());
                        fragmentTransaction.commit();
                        viewPager.setVisibility(View.INVISIBLE);
                        tabLayout.setVisibility(View.GONE);
                        getSupportActionBar().setTitle("Contribute");
                        item.setChecked(true);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.another_id:
                        // The store app when there is one, else the store's web page.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://search?q=pub:Example%20Studio"));
                        if (!MyStartActivity(intent)) {
                            intent.setData(Uri.parse(
                                    "https://play.google.com/store/search?q=pub:Example%20Studio"));
                            // If the web fallback also finds no handler, its result is ignored and
                            // only the drawer closes.
                            MyStartActivity(intent);
                        }
                        drawerLayout.closeDrawers();
                        break;
                }
                return true;
            }
        });

        // Built once per activity instance; onStart connects it and onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing here, after any restored drawer state is applied, makes the toolbar icon match
        // whether the drawer is open.
        actionBarDrawerToggle.syncState();
    }


    /**
     * The views are looked up on every click, so they must be in the current layout. Input 12 with
     * pilA checked gives 12 / 0.0024, about 5000, written as String.valueOf's full double text. If
     * neither button is checked, nothing is written and the old result stays.
     */
    public void onClickReng(View v){
        EditText luas = (EditText) findViewById(R.id.editText);
        EditText hasil = (EditText) findViewById(R.id.editText2);
        RadioButton pilA = (RadioButton) findViewById(R.id.radioButton23);
        RadioButton pilB = (RadioButton) findViewById(R.id.radioButton34);

        assert luas != null;
        // matches("\\D*") is true for text with no digit, such as empty text or a lone decimal
        // point. The decimal keyboard lets no other text through that parseDouble rejects.
        if(luas.getText().toString().matches("\\D*") ) {
            Toast.makeText(this, "please enter your 'input luas'", Toast.LENGTH_SHORT).show();
        }

        else {

            assert pilA != null;
            if (pilA.isChecked()) {
                // The divisor is a fixed nonzero constant, so an input of 0 gives 0.0 and no
                // division by zero can occur.
                Double s = 0.0024;
                Double num1 = Double.parseDouble(luas.getText().toString());
                Double pieces = num1 / s;

                assert hasil != null;
                hasil.setText(String.valueOf(pieces));

            }

            else {
                assert pilB != null;
                if (pilB.isChecked()) {
                    Double s = 0.0048;
                    Double num1 = Double.parseDouble(luas.getText().toString());
                    Double pieces = num1 / s;
                    assert hasil != null;
                    hasil.setText(String.valueOf(pieces));
                }

            }

        }


    }

    /**
     * Empties both the input and the result fields; the radio selection is left as it was.
     */
    public void onClearReng(View v){
        EditText luas = (EditText) findViewById(R.id.editText);
        EditText hasil = (EditText) findViewById(R.id.editText2);
        assert luas != null;
        luas.setText("");
        assert hasil != null;
        hasil.setText("");
    }

    /**
     * Same flow as onClickReng, with its own field ids and divisors. Input 0.14 with pilA checked
     * gives 0.14 / 0.014, about 10.
     */
    public void onClickKaso(View v){
        EditText luas = (EditText) findViewById(R.id.editText3);
        EditText hasil = (EditText) findViewById(R.id.editText4);
        RadioButton pilA = (RadioButton) findViewById(R.id.radioButton57);
        RadioButton pilB = (RadioButton) findViewById(R.id.radioButton68);

        assert luas != null;
        if(luas.getText().toString().matches("\\D*") ) {
            Toast.makeText(this, "please enter your 'input luas'", Toast.LENGTH_SHORT).show();
        }

        else {

            assert pilA != null;
            if (pilA.isChecked()) {
                // The product of the three factors evaluates to about 0.014.
                Double s = 0.05 * 0.07 * 4;
                Double num1 = Double.parseDouble(luas.getText().toString());
                Double pieces = num1 / s;
                assert hasil != null;
                hasil.setText(String.valueOf(pieces));
            } else {
                assert pilB != null;
                if (pilB.isChecked()) {
                    Double s = 0.0192;
                    Double num1 = Double.parseDouble(luas.getText().toString());
                    Double pieces = num1 / s;
                    assert hasil != null;
                    hasil.setText(String.valueOf(pieces));
                }
            }
        }
    }

    /**
     * Empties the Kaso input and result fields, leaving the radio choice unchanged.
     */
    public void onClearKaso(View v){
        EditText luas = (EditText) findViewById(R.id.editText3);
        EditText hasil = (EditText) findViewById(R.id.editText4);
        assert luas != null;
        luas.setText("");
        assert hasil != null;
        hasil.setText("");
    }

    /**
     * Same flow as onClickReng, with divisors 0.0288 and 0.0384. Input 0.576 with pilA checked
     * gives about 20; with neither button checked, the result field keeps its text.
     */
    public void onClickBalok(View v){
        EditText luas = (EditText) findViewById(R.id.editText5);
        EditText hasil = (EditText) findViewById(R.id.editText6);
        RadioButton pilA = (RadioButton) findViewById(R.id.radioButton612);
        RadioButton pilB = (RadioButton) findViewById(R.id.radioButton812);

        assert luas != null;
        if(luas.getText().toString().matches("\\D*") ) {
            Toast.makeText(this, "please enter your 'input luas'", Toast.LENGTH_SHORT).show();
        }

        else {

            assert pilA != null;
            if (pilA.isChecked()) {
                Double s = 0.0288;
                Double num1 = Double.parseDouble(luas.getText().toString());
                Double pieces = num1 / s;
                assert hasil != null;
                hasil.setText(String.valueOf(pieces));
            } else {
                assert pilB != null;
                if (pilB.isChecked()) {
                    Double s = 0.0384;
                    Double num1 = Double.parseDouble(luas.getText().toString());
                    Double pieces = num1 / s;
                    assert hasil != null;
                    hasil.setText(String.valueOf(pieces));
                }
            }
        }
    }

    /**
     * Empties the Balok input and result fields, leaving the radio choice unchanged.
     */
    public void onClearBalok(View v){
        EditText luas = (EditText) findViewById(R.id.editText5);
        EditText hasil = (EditText) findViewById(R.id.editText6);
        assert luas != null;
        luas.setText("");
        assert hasil != null;
        hasil.setText("");
    }

    /**
     * Same flow as onClickReng, with divisors 0.016 and 0.024. Input 0.48 with pilB checked gives
     * 0.48 / 0.024, about 20.
     */
    public void onClickPapan(View v){
        EditText luas = (EditText) findViewById(R.id.editText7);
        EditText hasil = (EditText) findViewById(R.id.editText8);
        RadioButton pilA = (RadioButton) findViewById(R.id.radioButton220);
        RadioButton pilB = (RadioButton) findViewById(R.id.radioButton320);

        assert luas != null;
        if(luas.getText().toString().matches("\\D*") ) {
            Toast.makeText(this, "please enter your 'input luas'", Toast.LENGTH_SHORT).show();
        }

        else {

            assert pilA != null;
            if (pilA.isChecked()) {
                Double s = 0.016;
                Double num1 = Double.parseDouble(luas.getText().toString());
                Double pieces = num1 / s;
                assert hasil != null;
                hasil.setText(String.valueOf(pieces));
            } else {
                assert pilB != null;
                if (pilB.isChecked()) {
                    Double s = 0.024;
                    Double num1 = Double.parseDouble(luas.getText().toString());
                    Double pieces = num1 / s;
                    assert hasil != null;
                    hasil.setText(String.valueOf(pieces));
                }
            }
        }
    }

    /**
     * Empties the Papan input and result fields, leaving the radio choice unchanged.
     */
    public void onClearPapan(View v){
        EditText luas = (EditText) findViewById(R.id.editText7);
        EditText hasil = (EditText) findViewById(R.id.editText8);
        assert luas != null;
        luas.setText("");
        assert hasil != null;
        hasil.setText("");
    }

    @Override
    public void onBackPressed() {

        // On a second press inside the window, System.exit ends the process, so the lines below do
        // not run.
        if (presstwice) {
            finish();
            System.exit(0);
        }
        presstwice = true;
        Toast.makeText(this, "Press Back Again to Exit", Toast.LENGTH_SHORT).show();

        // Created on the UI thread, so the reset runs there as well. For example, a press at 0 s
        // and another at 2 s exits; a second press at 4 s finds the flag already reset and starts
        // a new three-second window.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                presstwice=false;
            }
        }, 3000);

    }


    ////AppIndex
    private GoogleApiClient client;

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the view action is started on it.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.app.phedev.kalkulatorkayu/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Built with the same arguments as in onStart so that end closes the same view action that
        // start opened.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.app.phedev.kalkulatorkayu/http/host/path")
        );
        // Ends the action while the client is still connected, then disconnects it.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
}
