/*
 * Shows a PDF file, whose path arrives as the "uri" intent extra, in a PDFView and connects the
 * screen to an injected component graph. onCreate first runs inject, which performs the base
 * onCreate and, when the application is a ComponentHolder, fetches a PresenterViewModel through
 * the lazily created ActivityComponents and makes this activity its owner if none is set. It then
 * inflates and binds the layout, configures the viewer and starts a PdfLoadTask on the AsyncTask
 * thread pool. onDestroy detaches the presenter owner again, and
 * getDefaultViewModelProviderFactory wraps the default factory in one built from injected
 * factories.
 */
package com.norralin.voice.notepad.speech.to.text.notes.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.norralin.voice.notepad.speech.to.text.notes.R;

import pdf.GestureHelper;
import pdf.PdfLoadTask;

import binding.LayoutBinding;

import screens.BaseActivity;
import base.ContextListener;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import files.PdfSource;

import entry.EntryPointAccess;

import deps.ViewModelDeps;

import factory.ActivityEntryPoint;
import factory.FactoryBuilder;
import factory.InjectingViewModelFactory;

import components.ActivityComponents;
import components.ActivityPresenter;
import components.ComponentProvider;
import components.PresenterViewModel;

import core.ActivityComponentImpl;

import generated.ComponentHolder;

import listeners.PageTransformer;

public final class OpenFdfActivity extends BaseActivity implements ComponentHolder {
    public static final int $stable = 0;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully constructed instance
     * from any thread.
     */
    public volatile ActivityComponents componentManager;
    public LayoutBinding binding;
    public ActivityPresenter presenter;
    /**
     * Monitor guarding the one-time creation of componentManager.
     */
    public final Object lock = new Object();
    public boolean injected = false;

    public OpenFdfActivity() {
        // Registered in the constructor so the listener runs when the context becomes available,
        // which is before onCreate.
        addOnContextAvailableListener(new ContextListener(this, 10));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponents getComponentManager() {
        // Double-checked locking so the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponents(this);
                }
            }
        }

        return this.componentManager;
    }

    /**
     * The presenter is null when inject skipped it because the application is not a
     * ComponentHolder. Clearing its owner stops the presenter from keeping a reference to this
     * destroyed activity.
     */
    public final void releaseOnDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.owner = null;
        }

    }

    @Override
    public final void onDestroy() {
        this.releaseOnDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come first because inject is where super.onCreate runs.
        this.inject(savedInstanceState);

        View view = this.getLayoutInflater().inflate(R.layout.activity_open_fdf, null, false);
        PDFView pdfView = ViewBindings.findChildViewById(view, R.id.pdfView);
        // findChildViewById returns null when the ID is absent, so the resource name is reported
        // instead of failing later.
        if (pdfView == null) {
            String missingId = view.getResources().getResourceName(R.id.pdfView);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The layout root is cast to ConstraintLayout, so the activity_open_fdf root must be one.
        LayoutBinding activityOpenFdfBinding = new LayoutBinding((ConstraintLayout) view, 6, pdfView);
        this.binding = activityOpenFdfBinding;

        setContentView(activityOpenFdfBinding.getRoot());

        // The extra is used directly as a filesystem path.
        String uri = String.valueOf(OpenFdfActivity.this.getIntent().getExtras() != null ? OpenFdfActivity.this.getIntent().getExtras().getString("uri") : null);
        File file = new File(uri);

        PDFView pDFView = (PDFView) this.binding.content;


        PdfSource pdfSource = new PdfSource(20, file);
        PageTransformer pageListener = new PageTransformer(10);

        // Configures the viewer by hand and then starts decoding the document in the background.
        pDFView.l();
        PDFView.a(pDFView);
        PDFView.b(pDFView);
        PDFView.c(pDFView);
        GestureHelper gestureHelper = pDFView.S;
        gestureHelper.doubleTapEnabled = true;
        gestureHelper.gestureDetector.setOnDoubleTapListener(gestureHelper);
        PDFView.d(pDFView, 0);
        pDFView.setSwipeVertical(true);
        pDFView.t0 = false;
        PDFView.e(pDFView);
        gestureHelper.pageFling = pDFView.q0;
        // As the message states, a view must be recycled before it can load another document.
        if (!pDFView.j0) {
            throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
        }
        pDFView.n0 = pageListener;
        pDFView.j0 = false;
        // All task fields are set, and the task is stored on the view, before it is executed.
        PdfLoadTask loadTask = new PdfLoadTask();
        loadTask.source = pdfSource;
        loadTask.cancelled = false;
        loadTask.pdfView = pDFView;
        loadTask.password = null;
        loadTask.core = pDFView.r0;
        pDFView.getContext();
        pDFView.k0 = loadTask;
        // THREAD_POOL_EXECUTOR lets decoding run in parallel with other AsyncTasks instead of
        // queuing on the serial default executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // requireNonNull fails at this point if the base class supplies no default factory, before
        // it is handed to InjectingViewModelFactory with the injected map and dependencies.
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        LayoutBinding factories = ((ActivityComponentImpl) (ActivityEntryPoint) EntryPointAccess.get(ActivityEntryPoint.class, this)).viewModelFactories();
        return new InjectingViewModelFactory(
                (Map) factories.content, Objects.requireNonNull(factory), (ViewModelDeps) factories.dependency);
    }

    public final void inject(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an application that is a ComponentHolder gets a presenter. Otherwise the presenter
        // stays null.
        if (this.getApplication() instanceof ComponentHolder) {
            ComponentProvider holderProvider = getComponentManager().componentProvider;
            ViewModelStoreOwner store = holderProvider.store;


            // The provider returns the PresenterViewModel already held in that store when there is
            // one, so repeated calls get the same presenter.
            PresenterViewModel presenter = new ViewModelProvider(store, new FactoryBuilder(holderProvider, 1, holderProvider.dependencies)).get(PresenterViewModel.class);

            this.presenter = presenter.activityPresenter;
            // An owner that is already set is kept, not overwritten.
            if (this.presenter.owner == null) {
                this.presenter.owner = this.getPresenterOwner();

            }
        }
    }
}
