/*
 * Builds progress-reporting runnables that pass each given model file to GenerateAll, writing into
 * the supplied container or, when none is given, the model project's "src-gen" folder. The shorter
 * overloads funnel into the three-argument one. An IOException for one file is logged and the loop
 * moves on. The project is refreshed after each file whether or not generation failed. A
 * CoreException, such as one from refreshLocal, is logged and ends processing of the remaining
 * files.
 */
package id.ac.ui.cs.prices.ifmldop.regen.ui.common;

import id.ac.ui.cs.prices.ifmldop.regen.ui.Activator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class RunnerFactory {

	public static IRunnableWithProgress createGeneratorRunner(List<IFile> fileList) {
		// A null folder makes each model use its own project's "src-gen"; template and framework
		// default to empty strings.
		return createGeneratorRunner(fileList, null, "", "");
	}

	public static IRunnableWithProgress createGeneratorRunner(List<IFile> fileList, IContainer outputFolder, String selectedTemplate, String selectedFramework) {
		// Fixed order: index 0 holds the template, index 1 the framework.
		ArrayList args = new ArrayList();
		args.add(selectedTemplate);
		args.add(selectedFramework);
		return createGeneratorRunner(fileList, args, outputFolder);
	}

	public static IRunnableWithProgress createGeneratorRunner(final List<IFile> fileList, final List<? extends Object> arguments, final IContainer outputFolder) {
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				try {
					Iterator<IFile> filesIterator = fileList.iterator();
					while (filesIterator.hasNext()) {
						IFile model = filesIterator.next();
						// The true flag asks EMF to encode the workspace path for use in a URI.
						URI modelURI = URI.createPlatformResourceURI(model.getFullPath().toString(), true);

						// A per-file local keeps the shared outputFolder null, so each model
						// resolves its own project's default folder.
						IContainer targetFolder = outputFolder;
						try {
							if (targetFolder == null) {
								targetFolder = model.getProject().getFolder("src-gen");
							}
							GenerateAll generator = new GenerateAll(modelURI, targetFolder, arguments);
							generator.doGenerate(monitor);
						} catch (IOException e) {
							IStatus status = new Status(IStatus.ERROR, "id.ac.ui.cs.prices.ifmldop.regen.ui", e.getMessage(), e);
							Activator.getDefault().getLog().log(status);
						} finally {
							// Refreshing the whole project tree lets the workspace see any files
							// written, even after a partial failure.
							if (targetFolder != null)
								targetFolder.getProject().refreshLocal(IResource.DEPTH_INFINITE, monitor);
						}
					}
				} catch (CoreException e) {
					IStatus status = new Status(IStatus.ERROR, "id.ac.ui.cs.prices.ifmldop.regen.ui", e.getMessage(), e);
					Activator.getDefault().getLog().log(status);
				}
			}
		};
	}

}
