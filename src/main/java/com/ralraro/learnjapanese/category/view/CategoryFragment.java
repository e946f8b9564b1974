/*
 * Hosts the category grid and wires it together through the fragment lifecycle. onAttach requires
 * the host to implement FragmentListener, and onCreate builds the shared PhraseDatabase and a
 * presenter. onCreateView then sets up a three-column grid whose adapter reports clicks to that
 * presenter, and onActivityCreated starts the load. The order matters because the adapter receives
 * the presenter at view creation and the load's callback fills that adapter. Opening a category
 * records the current screen in shared preferences and swaps in a PhraseFragment.
 */
package com.ralraro.learnjapanese.category.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.ralraro.learnjapanese.R;
import com.ralraro.learnjapanese.category.adapter.Category;
import com.ralraro.learnjapanese.category.adapter.CategoryAdapter;
import com.ralraro.learnjapanese.category.presenter.CategoryPresenter;
import com.ralraro.learnjapanese.database.PhraseDatabase;
import com.ralraro.learnjapanese.phraseview.PhraseFragment;

import java.util.List;

public class CategoryFragment extends Fragment implements View.OnClickListener, CategoryView {
    private FragmentListener listener;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private CategoryPresenter presenter;
    private PhraseDatabase database;
    public CategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.gridCategory);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getBaseContext(),3);
        recyclerView.setLayoutManager(mLayoutManager);
        // The presenter was built in onCreate, which runs before onCreateView, so clicks reach it.
        adapter = new CategoryAdapter(getActivity().getBaseContext(),presenter);
        recyclerView.setAdapter(adapter);
        AnimationUtils.loadAnimation(getContext(), R.anim.grid_item_animation);
        return v;
    }


    public interface FragmentListener {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FragmentListener fails at once with a
        // RuntimeException.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and database are kept if onCreate runs again on the same instance, and
        // PhraseDatabase.getInstance returns the same object after its first call anyway.
        if (presenter == null) {
            if (database == null) {
                database = PhraseDatabase.getInstance(getActivity().getBaseContext(),"japanese.txt");
            }
            presenter = new CategoryPresenter(this,database);
        }
        // Records 0 as the current screen; openPhrases records 1.
        saveCurrentFragment(0);
    }

    @Override
    public void onCategoriesLoaded(List<Category> categories) {
        // Reached from the presenter when getCategories finds at least one row; relies on
        // onCreateView having created the adapter.
        adapter.setCategories(categories);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        setHasOptionsMenu(false);
    }

    void saveCurrentFragment(int value) {
        SharedPreferences preferences = getActivity().getSharedPreferences("Current_fragment", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("frg", value);
        // commit writes synchronously and blocks until the value is stored.
        editor.commit();
    }


    @Override
    public void openPhrases(int categoryId) {
        saveCurrentFragment(1);
        // Adapter positions start at 0 and the phrase screen receives position plus one, so the
        // first grid item opens category 1.
        PhraseFragment fragment = PhraseFragment.newInstance(categoryId+1);
        // Adding to the back stack lets the back button return to this grid.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, fragment).addToBackStack("Phrase").commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the adapter exists when the database calls back during
        // loadCategories.
        if (presenter != null) {
            presenter.loadCategories();
        }
    }
}
