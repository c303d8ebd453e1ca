/*
 * Dagger injects ProgramsConverters through this class: it holds a ProgramsUtils provider, and
 * injectMembers takes one instance from it and hands it to the static injectProgramsUtils, which
 * assigns the converter's programsUtils field.
 */
package eu.belrodex.client.data.room;

import dagger.MembersInjector;

import eu.belrodex.client.data.pojos.programs.ProgramsUtils;

import javax.inject.Provider;

/**
 * Writes the field directly, so programsUtils must stay non-private and visible from this package.
 */
public final class ProgramsConverters_MembersInjector implements
    MembersInjector<ProgramsConverters> {
  private final Provider<ProgramsUtils> programsUtilsProvider;

  public ProgramsConverters_MembersInjector(Provider<ProgramsUtils> programsUtilsProvider) {
    this.programsUtilsProvider = programsUtilsProvider;
  }

  public static MembersInjector<ProgramsConverters> create(Provider<ProgramsUtils> programsUtilsProvider) {
    return new ProgramsConverters_MembersInjector(programsUtilsProvider);
  }

  @Override
  public void injectMembers(ProgramsConverters instance) {
    // get() is called on every injection, so whether converters share one ProgramsUtils depends on
    // how the provider is scoped.
    injectProgramsUtils(instance, programsUtilsProvider.get());
  }

  public static void injectProgramsUtils(ProgramsConverters instance, ProgramsUtils programsUtils) {
    instance.programsUtils = programsUtils;
  }
}
