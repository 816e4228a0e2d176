/*
 * Loads an XMI model and writes one text file per element with a set name feature into the target
 * folder's filesystem location. doGenerate takes a template and a file extension from the first
 * two arguments, falling back to "{0}" and "html" when empty, and replaces every {0} in the
 * template with the element's name.
 */
package id.ac.ui.cs.prices.ifmldop.regen.ui.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class GenerateAll {

	private URI modelURI;

	private IContainer targetFolder;

	private List<? extends Object> arguments;

	public GenerateAll(URI modelURI, IContainer targetFolder, List<? extends Object> arguments) {
		this.modelURI = modelURI;
		this.targetFolder = targetFolder;
		this.arguments = arguments;
	}

	public void doGenerate(IProgressMonitor monitor) throws IOException {
		XMIResourceImpl model = new XMIResourceImpl(modelURI);
		model.load(null);
		String template = (String) arguments.get(0);
		String framework = (String) arguments.get(1);
		if (template.isEmpty())
			template = "{0}";
		if (framework.isEmpty())
			framework = "html";
		Path folder = Files.createDirectories(targetFolder.getLocation().toPath());
		Iterator<EObject> contents = model.getAllContents();
		while (contents.hasNext()) {
			EObject element = contents.next();
			EStructuralFeature name = element.eClass().getEStructuralFeature("name");
			if (name != null && element.eIsSet(name)) {
				String value = String.valueOf(element.eGet(name));
				// Elements sharing a name map to one path, so the later one overwrites the
				// earlier; a name S with template <h1>{0}</h1> and extension jsx gives S.jsx
				// holding <h1>S</h1>.
				Files.writeString(folder.resolve(value + "." + framework), template.replace("{0}", value));
			}
		}
	}

}
