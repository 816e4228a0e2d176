/*
 * Runs RunnerFactory's generator runners against a one-package Ecore file written to a temporary
 * folder, and checks the file produced for the package name S. Setup maps platform project p to
 * that folder so the mocked model's /p/m.ecore path can resolve to the temporary file, and points
 * the mocked output folder at tmp/out.
 */
package id.ac.ui.cs.prices.ifmldop.regen.ui.common;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.*;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class RunnerFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	IFile model = mock(IFile.class, RETURNS_DEEP_STUBS);

	IFolder out = mock(IFolder.class, RETURNS_DEEP_STUBS);

	@Before
	public void writeModel() throws Exception {
		Files.writeString(tmp.newFile("m.ecore").toPath(), "<ecore:EPackage xmlns:ecore=\"http://www.eclipse.org/emf/2002/Ecore\" name=\"S\"/>");
		EcorePlugin.getPlatformResourceMap().put("p", URI.createFileURI(tmp.getRoot() + "/"));
		when(model.getFullPath()).thenReturn(new Path("/p/m.ecore"));
		when(out.getLocation()).thenReturn(new Path(tmp.getRoot() + "/out"));
	}

	@Test
	public void generatesIntoSrcGen() throws Exception {
		// With no folder, template or framework given, the runner is expected to write into the
		// project's src-gen folder using the defaults, so S.html holds just S.
		when(model.getProject().getFolder("src-gen")).thenReturn(out);
		RunnerFactory.createGeneratorRunner(List.of(model)).run(null);
		assertEquals("S", Files.readString(tmp.getRoot().toPath().resolve("out/S.html")));
	}

	@Test
	public void generatesWithTemplateAndFramework() throws Exception {
		RunnerFactory.createGeneratorRunner(List.of(model), out, "<h1>{0}</h1>", "jsx").run(null);
		assertEquals("<h1>S</h1>", Files.readString(tmp.getRoot().toPath().resolve("out/S.jsx")));
	}

}
